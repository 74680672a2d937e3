/*
 * Declares a delete, two inserts, a key lookup and two updates for FiPrjMaterialExt records, keyed
 * by an Integer prjId, the same key name FiPrjExtMapper uses.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiPrjMaterialExt;

public interface FiPrjMaterialExtMapper {
    int deleteByPrimaryKey(Integer prjId);

    int insert(FiPrjMaterialExt record);

    int insertSelective(FiPrjMaterialExt record);

    FiPrjMaterialExt selectByPrimaryKey(Integer prjId);

    int updateByPrimaryKeySelective(FiPrjMaterialExt record);

    int updateByPrimaryKey(FiPrjMaterialExt record);
}
