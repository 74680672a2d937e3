/*
 * Declares a delete, two inserts, a key lookup and two updates for FiLoanbankAccount records keyed
 * by an Integer id.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiLoanbankAccount;

public interface FiLoanbankAccountMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiLoanbankAccount record);

    int insertSelective(FiLoanbankAccount record);

    FiLoanbankAccount selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiLoanbankAccount record);

    int updateByPrimaryKey(FiLoanbankAccount record);
}
