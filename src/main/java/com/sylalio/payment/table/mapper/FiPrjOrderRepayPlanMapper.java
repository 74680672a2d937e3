/*
 * Declares the persistence calls for FiPrjOrderRepayPlan: delete and select by Integer id, plus
 * full and selective insert and update, with every write returning an int.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiPrjOrderRepayPlan;

public interface FiPrjOrderRepayPlanMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiPrjOrderRepayPlan record);

    int insertSelective(FiPrjOrderRepayPlan record);

    FiPrjOrderRepayPlan selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiPrjOrderRepayPlan record);

    int updateByPrimaryKey(FiPrjOrderRepayPlan record);
}
