/*
 * Declares a delete, two inserts, two key lookups and two updates for FiPrj records keyed by an
 * Integer id; the second lookup is the ForUpdate variant.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiPrj;

public interface FiPrjMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiPrj record);

    int insertSelective(FiPrj record);

    FiPrj selectByPrimaryKey(Integer id);

    FiPrj selectByPrimaryKeyForUpdate(Integer id);

    int updateByPrimaryKeySelective(FiPrj record);

    int updateByPrimaryKey(FiPrj record);
}
