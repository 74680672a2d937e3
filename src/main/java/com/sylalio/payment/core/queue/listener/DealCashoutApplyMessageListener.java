/*
 * Queue listener for cash-out messages: its service step parses the JSON into a PayBean and calls
 * payService.cashoutWithQueue.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 提现消息异步
 *
 */
public class DealCashoutApplyMessageListener extends BaseQueryMessageListener {
    @Autowired
	private IPayService payService;
	  @Override
	   public void excuteService(String message) {
		try{
	        PayBean payBean=GsonUtil.fromJsonToObj(message, PayBean.class);
	        // Built new for each message and not read after the call.
	        List<PayBean> queList = new ArrayList<PayBean>();
	        payService.cashoutWithQueue(payBean, queList);
		}catch(Throwable e){
			// Rethrown as is, so the base class stores the stack trace and marks the queue row
			// waiting.
			throw e;
		}
	   }



}
