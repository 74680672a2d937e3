/*
 * Declares a delete, two inserts, two key lookups and two updates for FiOutTicket records keyed by
 * an Integer id; the second lookup is the ForUpdate variant.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiOutTicket;

public interface FiOutTicketMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiOutTicket record);

    int insertSelective(FiOutTicket record);

    FiOutTicket selectByPrimaryKey(Integer id);
    
    /** 用于更新*/
    FiOutTicket selectByPrimaryKeyForUpdate(Integer id);

    int updateByPrimaryKeySelective(FiOutTicket record);

    int updateByPrimaryKey(FiOutTicket record);
}
