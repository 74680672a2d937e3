package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiPrjFastCash;

/**
 * Returns a single row, so each project id is expected to have at most one fast-cash record.
 */
public interface FiPrjFastCashQueryMapper {
	
	/**
	 * 通过项目id找到项目
	 * @param prjId  项目id
	 * @return  项目
	 * */
	public FiPrjFastCash findByPrjId(Integer prjId);
}
