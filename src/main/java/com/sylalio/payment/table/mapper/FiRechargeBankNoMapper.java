/*
 * Declares calls for FiRechargeBankNo keyed by Integer id, with a selectByPrimaryKeyForUpdate
 * beside the plain select; inserts, updates and delete return int.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiRechargeBankNo;

public interface FiRechargeBankNoMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiRechargeBankNo record);

    int insertSelective(FiRechargeBankNo record);

    FiRechargeBankNo selectByPrimaryKey(Integer id);

    FiRechargeBankNo selectByPrimaryKeyForUpdate(Integer id);

    int updateByPrimaryKeySelective(FiRechargeBankNo record);

    int updateByPrimaryKey(FiRechargeBankNo record);
}
