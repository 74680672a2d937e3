package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiOutTicket;

import java.util.List;

/**
 * One outId can map to several records, hence the list result.
 */
public interface FiOutTicketQueryMapper {
	/**
	 * 通过输出id来查询所有红包输出记录
	 * @param outId       输出id
	 * @return            红包输出记录列表
	 * */
	List<FiOutTicket> selectByOutId(String outId);
}
