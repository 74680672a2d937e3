package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiPrjOrderPaySummary;

import java.util.List;

/**
 * Both ids narrow the summary rows; the result is a list even for one order.
 */
public interface FiPrjOrderPaySummaryQueryMapper {
	
	/**
	 * 通过项目id，项目订单id 查询项目订单支付汇总表
	 * @param prjId   项目id
	 * @param orderId 项目订单id
	 * @return        项目订单支付汇总列表
	 * */
	List<FiPrjOrderPaySummary> selectByPrjIdAndPrjOrderId(Integer prjId, Integer orderId);

	/**
	 * 同上，并锁定查到的行，直到事务结束
	 */
	List<FiPrjOrderPaySummary> selectByPrjIdAndPrjOrderIdForUpdate(Integer prjId, Integer orderId);
}
