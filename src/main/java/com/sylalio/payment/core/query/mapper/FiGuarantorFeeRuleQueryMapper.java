package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiGuarantorFeeRule;

import java.util.List;

/**
 * The variants differ only in which extra filters they take: fee type, rank, or both.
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
	List<FiGuarantorFeeRule> selectByGuarantorIdAndFeeType(Integer guarantorId, Byte feeType);

	List<FiGuarantorFeeRule> selectByGuarantorIdAndRank(Integer guarantorId, Byte rank);
	
	List<FiGuarantorFeeRule> selectByGuarantorIdAndFeeTypeAndRank(Integer guarantorId, Byte feeType, Byte rank);
}
