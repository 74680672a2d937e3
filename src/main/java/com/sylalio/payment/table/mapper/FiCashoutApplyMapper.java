/*
 * Declares delete, insert, key lookup and update operations for FiCashoutApply records keyed by an
 * Integer id, plus selectByPrimaryKeyForUpdate as a second lookup by the same key.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiCashoutApply;

public interface FiCashoutApplyMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiCashoutApply record);

    int insertSelective(FiCashoutApply record);

    FiCashoutApply selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiCashoutApply record);

    int updateByPrimaryKey(FiCashoutApply record);
    
    FiCashoutApply selectByPrimaryKeyForUpdate(Integer id);

}
