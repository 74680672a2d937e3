package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiGuarantorFeeRule;

import java.util.List;

/**
 * The numbered variants differ only in which extra filters they take: fee type, rank, or both.
 */
public interface FiGuarantorFeeRuleQueryMapper {
	/**
	 * 通过担保id查找担保规则
	 * @param id        担保id
	 * @return List		担保规则列表
	 * */
	List<FiGuarantorFeeRule> selectByGuarantorId(Integer id);
	
	/**
	 * 通过担保id 和  收费类型
	 * */
	List<FiGuarantorFeeRule> selectByGuarantorId2(Integer guarantorId, Byte fee);

	List<FiGuarantorFeeRule> selectByGuarantorId3(Integer guarantorId, Byte rank);
	
	List<FiGuarantorFeeRule> selectByGuarantorId4(Integer guarantorId, Byte feeType, Byte rank);
}
