/*
 * Declares persistence calls for FiUserBonusFreeze: delete and select by Integer id, plus full and
 * selective insert and update, each returning an int.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUserBonusFreeze;

public interface FiUserBonusFreezeMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiUserBonusFreeze record);

    int insertSelective(FiUserBonusFreeze record);

    FiUserBonusFreeze selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiUserBonusFreeze record);

    int updateByPrimaryKey(FiUserBonusFreeze record);
}
