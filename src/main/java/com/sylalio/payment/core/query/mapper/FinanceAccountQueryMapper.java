/*
 * Fetches UserAccount records for a batch of user ids, bound under the MyBatis parameter name
 * uids.
 */
package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.core.query.model.UserAccount;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FinanceAccountQueryMapper {
	/**
	 * 查询可用余额，冻结金额，投资金额
	 */
	List<UserAccount> getFinanceAccount(@Param("uids")List uids);
}
