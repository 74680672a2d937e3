package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiMember;

public interface FiMemberMapper {
    int deleteByPrimaryKey(Integer userId);

    int insert(FiMember record);

    int insertSelective(FiMember record);

    FiMember selectByPrimaryKey(Integer userId);

    int updateByPrimaryKeySelective(FiMember record);

    int updateByPrimaryKey(FiMember record);
}
