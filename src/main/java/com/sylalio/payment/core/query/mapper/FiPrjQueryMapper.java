package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiPrj;

import java.util.List;

/**
 * Lists the child projects of a parent for payment.
 */
public interface FiPrjQueryMapper {
	/**
	 * 通过父项目id 查询子项目
	 * @param parentId: 父项目id
	 * @return 子项目列表
	 * */
	List<FiPrj> getChildsForPay(Integer parentId);
	
}
