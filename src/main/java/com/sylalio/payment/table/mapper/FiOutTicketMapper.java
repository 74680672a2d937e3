package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiOutTicket;

public interface FiOutTicketMapper {
    int deleteByPrimaryKey(Integer uid);

    int insert(FiOutTicket record);

    int insertSelective(FiOutTicket record);

    FiOutTicket selectByPrimaryKey(Integer uid);
    
    /** 用于更新*/
    FiOutTicket selectByPrimaryKeyForUpdate(Integer uid);

    int updateByPrimaryKeySelective(FiOutTicket record);

    int updateByPrimaryKey(FiOutTicket record);
}
