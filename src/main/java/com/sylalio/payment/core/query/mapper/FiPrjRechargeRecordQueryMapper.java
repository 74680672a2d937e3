/*
 * Declares a single list lookup of FiPrjRechargeRecord rows keyed by project id.
 */
package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiPrjRechargeRecord;

import java.util.List;

public interface FiPrjRechargeRecordQueryMapper {
	
	/**
	 * 通过项目id查询汇款记录
	 * @param prjId 项目id
	 * */
	List<FiPrjRechargeRecord> selectByfiPrjId(Integer prjId);
}
