/*
 * Declares a delete, two inserts, a key lookup and two updates for FiPayOrder records keyed by an
 * Integer id.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiPayOrder;

public interface FiPayOrderMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiPayOrder record);

    int insertSelective(FiPayOrder record);

    FiPayOrder selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiPayOrder record);

    int updateByPrimaryKey(FiPayOrder record);
}
