/*
 * Declares reads of fund accounts by user id, a read of one account with address data by user and
 * account id, and an update of the isDefault flag for a user.
 */
package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.core.query.model.FiFundAccountWithAddr;
import com.sylalio.payment.table.model.FiFundAccount;

import java.util.List;

public interface FiFundAccountQueryMapper {
	
	List<FiFundAccount> selectByUid(Integer uid);
	
	FiFundAccountWithAddr selectByUidAndIdWithAddr(Integer uid, Integer id);
	
	int updateIsDefaultByUid(byte isDefault, int uid);
}
