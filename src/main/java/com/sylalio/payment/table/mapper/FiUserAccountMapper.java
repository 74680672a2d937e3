/*
 * Declares calls for FiUserAccount records by Integer id, including selectByPrimaryKeyForUpdate
 * next to selectByPrimaryKey, with full and selective insert and update.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUserAccount;

public interface FiUserAccountMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiUserAccount record);

    int insertSelective(FiUserAccount record);

    FiUserAccount selectByPrimaryKey(Integer id);

    FiUserAccount selectByPrimaryKeyForUpdate(Integer id);

    int updateByPrimaryKeySelective(FiUserAccount record);

    int updateByPrimaryKey(FiUserAccount record);
}
