/*
 * Queue listener whose service step parses the JSON message into a PayBean and passes it to
 * payService.addCashoutAmountWithQueue.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 增加提现Amount
 *
 */
public class AddCashoutAmountMessageListener extends BaseQueryMessageListener {
    @Autowired
	private IPayService payService;
	  @Override
	   public void excuteService(String message) {
		try{
	        PayBean payBean=GsonUtil.fromJsonToObj(message, PayBean.class);
	        // A new empty list for each message; it is dropped after the call, so this listener
	        // uses nothing the service adds to it.
	        List<PayBean> queList = new ArrayList<PayBean>();
	        payService.addCashoutAmountWithQueue(payBean, queList);
		}catch(Throwable ex){
			 ex.printStackTrace();
			// Rethrown so the base class stores the trace and resets the queue row to waiting.
			throw ex;
			
		}
	   }


}
