/*
 * Reads an order's repay plan rows and two BigDecimal profit totals; every lookup is keyed by the
 * project order id alone.
 */
package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiPrjOrderRepayPlan;

import java.math.BigDecimal;
import java.util.List;

public interface FiPrjOrderRepayPlanQueryMapper {
	/**
	 * 通过项目订单id 查询项目返款计划
	 * @param orderId  项目订单id
	 * @return         项目返款详情列表
	 * */
	List<FiPrjOrderRepayPlan> selectByOrderId(Integer orderId);
	
	BigDecimal getNotEndDateTotalProfit(Integer orderId);
	
	BigDecimal getTotalBidingProfit(Integer orderId);
}
