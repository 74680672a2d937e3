/*
 * Declares a delete, two inserts, a key lookup and two updates for FiCashoutRemark records keyed
 * by an Integer id.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiCashoutRemark;

public interface FiCashoutRemarkMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiCashoutRemark record);

    int insertSelective(FiCashoutRemark record);

    FiCashoutRemark selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiCashoutRemark record);

    int updateByPrimaryKey(FiCashoutRemark record);
}
