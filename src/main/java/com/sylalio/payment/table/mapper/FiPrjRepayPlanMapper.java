/*
 * Declares for FiPrjRepayPlan the same six calls FiPrjRechargeRecordMapper has: delete and select
 * by Integer id, and full and selective insert and update.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiPrjRepayPlan;

public interface FiPrjRepayPlanMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiPrjRepayPlan record);

    int insertSelective(FiPrjRepayPlan record);

    FiPrjRepayPlan selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiPrjRepayPlan record);

    int updateByPrimaryKey(FiPrjRepayPlan record);
}
