/*
 * Declares calls for FiXianxiaRecharge keyed by Integer id, with selectByPrimaryKeyForUpdate
 * alongside selectByPrimaryKey, plus delete and full and selective insert and update.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiXianxiaRecharge;

public interface FiXianxiaRechargeMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiXianxiaRecharge record);

    int insertSelective(FiXianxiaRecharge record);

    FiXianxiaRecharge selectByPrimaryKey(Integer id);

    FiXianxiaRecharge selectByPrimaryKeyForUpdate(Integer id);

    int updateByPrimaryKeySelective(FiXianxiaRecharge record);

    int updateByPrimaryKey(FiXianxiaRecharge record);
}
