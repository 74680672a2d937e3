package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiUserBonusFreeze;

import java.math.BigDecimal;
import java.util.List;

/**
 * The first query covers all reward types and the second only investment rewards; pick whichever
 * fits the total you need.
 */
public interface FiUserBonusFreezeQueryMapper {
	
	/**
	 * 通过项目id，项目订单id 查询用户奖励项目    这个方法查询的是所有类型的用户奖励项目
	 * @param prjId    项目id
	 * @param orderId  项目订单id
	 * @return         用户奖励项目列表
	 * */
	List<FiUserBonusFreeze> selectByPrjIdAndOrderId(Integer prjId, Integer orderId);
	
	/**
	 * 通过项目id，项目订单id查询用户奖励项目   此方法只查询投资奖励
	 * @param prjId    项目id
	 * @param orderId  项目订单id
	 * @return         用户奖励项目列表
	 * */
	List<FiUserBonusFreeze> selectInvestRewardByPrjIdAndOrderId(Integer prjId, Integer orderId);
	
	/**
	 * Sum of rewards for one project and order; it may be null when nothing matches.
	 */
	BigDecimal getAllReward(Integer prjId, Integer orderId);
}
