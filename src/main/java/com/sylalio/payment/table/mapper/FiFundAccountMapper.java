/*
 * Declares a delete, two inserts, two key lookups and two updates for FiFundAccount records keyed
 * by an Integer id; the second lookup is the ForUpdate variant.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiFundAccount;

public interface FiFundAccountMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiFundAccount record);

    int insertSelective(FiFundAccount record);

    FiFundAccount selectByPrimaryKey(Integer id);

    /** 用于更新*/
    FiFundAccount selectByPrimaryKeyForUpdate(Integer id);

    int updateByPrimaryKeySelective(FiFundAccount record);

    int updateByPrimaryKey(FiFundAccount record);
}
