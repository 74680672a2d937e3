/*
 * Declares a delete, two inserts, a key lookup and two updates for FiPrjOrder records keyed by an
 * Integer id.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiPrjOrder;

public interface FiPrjOrderMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiPrjOrder record);

    int insertSelective(FiPrjOrder record);

    FiPrjOrder selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiPrjOrder record);

    int updateByPrimaryKey(FiPrjOrder record);
}
