/*
 * Declares a delete, two inserts, a key lookup and two updates for FiPrjExt records, keyed by an
 * Integer prjId rather than an id.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiPrjExt;

public interface FiPrjExtMapper {
    int deleteByPrimaryKey(Integer prjId);

    int insert(FiPrjExt record);

    int insertSelective(FiPrjExt record);

    FiPrjExt selectByPrimaryKey(Integer prjId);

    int updateByPrimaryKeySelective(FiPrjExt record);

    int updateByPrimaryKey(FiPrjExt record);
}
