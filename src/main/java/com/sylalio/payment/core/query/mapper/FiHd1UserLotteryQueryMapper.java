package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiHd1UserLottery;

import java.util.List;

/**
 * A user can have several rows for one activity, so a list is returned.
 */
public interface FiHd1UserLotteryQueryMapper {
	/**
	 * 查找用户和活动
	 *@param uid 用户id
	 *@param activityName 活动名称
	 * */
	List<FiHd1UserLottery> selectByUidAndActivityName(Integer uid, String activityName);
}
