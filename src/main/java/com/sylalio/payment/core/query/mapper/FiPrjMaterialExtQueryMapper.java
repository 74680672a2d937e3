package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiPrjMaterialExt;

import java.util.List;

/**
 * Returns every material attachment row for the given project.
 */
public interface FiPrjMaterialExtQueryMapper {
	
	/**
	 * 通过项目id查询项目材料附件
	 * @param prjId  项目id
	 * @return  项目附件列表
	 * 
	 * */
	List<FiPrjMaterialExt> getMaterialByPrjId(Integer prjId);
}
