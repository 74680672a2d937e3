/*
 * Declares calls for FiUserRegisterSource whose key parameter is an Integer named uid, covering
 * delete, select, and full and selective insert and update.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUserRegisterSource;

public interface FiUserRegisterSourceMapper {
    int deleteByPrimaryKey(Integer uid);

    int insert(FiUserRegisterSource record);

    int insertSelective(FiUserRegisterSource record);

    FiUserRegisterSource selectByPrimaryKey(Integer uid);

    int updateByPrimaryKeySelective(FiUserRegisterSource record);

    int updateByPrimaryKey(FiUserRegisterSource record);
}
