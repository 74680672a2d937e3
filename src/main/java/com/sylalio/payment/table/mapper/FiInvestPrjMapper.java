/*
 * Declares a delete, two inserts, a key lookup and two updates for FiInvestPrj records keyed by an
 * Integer id.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiInvestPrj;

public interface FiInvestPrjMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiInvestPrj record);

    int insertSelective(FiInvestPrj record);

    FiInvestPrj selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiInvestPrj record);

    int updateByPrimaryKey(FiInvestPrj record);
}
