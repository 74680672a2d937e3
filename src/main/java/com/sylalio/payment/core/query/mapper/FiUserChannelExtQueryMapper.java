package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiUserChannelExt;

/**
 * Each lookup returns one channel row, so uid and miNo are each expected to be unique.
 */
public interface FiUserChannelExtQueryMapper {
	/**
	 * 通过uid查询用户渠道
	 * @param           uid
	 * @return          渠道信息
	 * */
	FiUserChannelExt selectByUid(int uid);
	
	/**
	 * 通过渠道编号查询
	 * @param          miNo   渠道编号
	 * @return         渠道信息
	 * */
	FiUserChannelExt selectByMiNo(String miNo);

}
