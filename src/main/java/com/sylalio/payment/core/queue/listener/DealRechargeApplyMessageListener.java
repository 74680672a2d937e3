/*
 * Queue listener for recharge messages: its service step parses the JSON into a PayBean and passes
 * it to payService.dealXianxiaWithQueue.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;
import com.sylalio.payment.core.service.IQueueService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 充值消息异步
 *
 */
public class DealRechargeApplyMessageListener extends BaseQueryMessageListener {
    @Autowired
	private IPayService payService;
    @Autowired
    private IQueueService queueService;
    
    @Override
	public void excuteService(String message) {
    	PayBean payBean =null;
		try{
			payBean=GsonUtil.fromJsonToObj(message, PayBean.class);	
			// A new empty list each time; it is dropped after the call, so nothing the service
			// adds to it is used by this listener.
			List<PayBean> queList = new ArrayList<PayBean>();
			payService.dealXianxiaWithQueue(payBean, queList);
		
		}catch(Throwable e){
			// Any error is rethrown so the base class resets the queue row to waiting and reports
			// it.
			throw e;
		}
	    }

}
