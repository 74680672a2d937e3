/*
 * Generic queue receiver: each JSON body is parsed into a PayBean and handed to
 * IQueueService.processDataFromQue, with any failure rethrown unchanged.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IQueueService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * <p>Description:消息监听器-接收者: <br/></p>
 */
public class MyMessageListener extends BaseQueryMessageListener {

	@Autowired
	private PlatformTransactionManager platformTransactionManager;

	@Autowired
	private IQueueService queueService;

	@Override
	public void excuteService(String message) {
		PayBean payBean = null;
		try {
			payBean = GsonUtil.fromJsonToObj(message, PayBean.class);
			// Only the parsed bean is passed on; unlike the error listener, the raw message text
			// is not forwarded.
			queueService.processDataFromQue(payBean);
		} catch (Throwable e) {
			throw e;
		}
	}
}
