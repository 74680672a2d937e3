/*
 * Declares calls for FiUser: delete and select by Integer id, and full and selective insert and
 * update.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUser;

public interface FiUserMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiUser record);

    int insertSelective(FiUser record);

    FiUser selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiUser record);

    int updateByPrimaryKey(FiUser record);
}
