package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.BaseQueueBean;

/**
 * Accepts both the parsed queue bean and the raw message body for replay.
 */
public interface IErrorProcessService {
	//处理支付网关消息错误补单
	public void processErrorMsgWithNoAutoTran(BaseQueueBean baseQueueBean, String msgbody);
}
