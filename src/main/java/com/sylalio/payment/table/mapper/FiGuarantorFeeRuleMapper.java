/*
 * Declares a delete, two inserts, a key lookup and two updates for FiGuarantorFeeRule records
 * keyed by an Integer id.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiGuarantorFeeRule;

public interface FiGuarantorFeeRuleMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiGuarantorFeeRule record);

    int insertSelective(FiGuarantorFeeRule record);

    FiGuarantorFeeRule selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiGuarantorFeeRule record);

    int updateByPrimaryKey(FiGuarantorFeeRule record);
}
