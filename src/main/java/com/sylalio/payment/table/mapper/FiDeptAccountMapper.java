/*
 * Declares a delete, two inserts, a key lookup and two updates for FiDeptAccount records keyed by
 * an Integer id.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiDeptAccount;

public interface FiDeptAccountMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiDeptAccount record);

    int insertSelective(FiDeptAccount record);

    FiDeptAccount selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiDeptAccount record);

    int updateByPrimaryKey(FiDeptAccount record);
}
