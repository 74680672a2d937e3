/*
 * Looks up pay orders by merchant order number plus API id, returning either an int or a
 * FiPayOrder.
 */
package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiPayOrder;

public interface FiPayOrderQueryMapper {
	// 通过商户订单no  会话id  支付apiid  查询fi_pay_order表
	int findByOutOrderNoAndApiId(String outOrderNo, int apiId);
	
	FiPayOrder  findByOutOrderNoAndApiIdForUpdate(String outOrderNo,int apiId);
}
