package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.core.query.condition.FiPrjOrderSearchCondition;
import com.sylalio.payment.table.model.FiPrjOrder;

import java.math.BigDecimal;
import java.util.List;

/**
 * Project order queries; the BigDecimal sums may come back null when no rows match, so callers
 * should guard.
 */
public interface FiPrjOrderQueryMapper {
	
	/**
	 * 通过项目id 查询项目订单
	 * @param prjId   项目id
	 * @return        项目订单列表
	 * */
	List<FiPrjOrder> selectByPrjId(Integer prjId);
	/**
	 * 通过查询条件（项目id，成交时间） 查询待回款的项目订单
	 * @param fiPrjOrderSearchCondition   查询条件
	 * @return        待回款的项目订单列表
	 * */
	List<FiPrjOrder> getFreezeOrderByPrjId(FiPrjOrderSearchCondition fiPrjOrderSearchCondition);
	
	/**
	 * Total remaining money across the orders of one project.
	 */
	BigDecimal getTotalRestMoney(Integer prjId);
	
	BigDecimal getEndDateTotalIncome(Integer prjId);
	
	List<FiPrjOrder> getFreezeOrder(Integer orderId);
	
}
