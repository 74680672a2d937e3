/*
 * Declares a delete, two inserts, a key lookup and two updates for FiPrjFastCash records keyed by
 * an Integer id.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiPrjFastCash;

public interface FiPrjFastCashMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiPrjFastCash record);

    int insertSelective(FiPrjFastCash record);

    FiPrjFastCash selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiPrjFastCash record);

    int updateByPrimaryKey(FiPrjFastCash record);
}
