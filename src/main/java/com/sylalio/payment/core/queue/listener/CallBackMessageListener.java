/*
 * Queue listener whose service step turns the message JSON into a PayBean and hands it to
 * queueSevice.processDataForCallBack.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IQueueService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * 回调  地址
 */
public class CallBackMessageListener extends BaseQueryMessageListener {
    @Autowired
	private PlatformTransactionManager platformTransactionManager;
    @Autowired
    private IQueueService queueSevice;

    @Override
	public void excuteService(String message) {
    	PayBean payBean =null;
		try{
			// Parsing sits inside the try, so malformed JSON fails the same way as a failed
			// callback.
			payBean=GsonUtil.fromJsonToObj(message, PayBean.class);	

			queueSevice.processDataForCallBack(payBean);
	
		
		}catch(Throwable ex){
			// Rethrown unchanged so the base class records the failure and puts the queue row back
			// to waiting.
			throw ex;
		}
	    }


}
