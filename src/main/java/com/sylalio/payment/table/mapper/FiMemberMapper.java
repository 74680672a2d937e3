/*
 * Declares a delete, two inserts, a key lookup and two updates for FiMember records keyed by an
 * Integer id.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiMember;

public interface FiMemberMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiMember record);

    int insertSelective(FiMember record);

    FiMember selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiMember record);

    int updateByPrimaryKey(FiMember record);
}
