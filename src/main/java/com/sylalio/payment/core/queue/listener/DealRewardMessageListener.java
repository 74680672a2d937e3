/*
 * Queue listener for reward messages: its service step parses the JSON into a PayBean and calls
 * payService.dealRewardWithQueue.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 奖励
 *
 */
public class DealRewardMessageListener extends BaseQueryMessageListener {
    @Autowired
    private IPayService payService;
	  @Override
	   public void excuteService(String message) {
		try{
	        PayBean payBean=GsonUtil.fromJsonToObj(message, PayBean.class);
	        // Created per message and discarded once the service returns.
	        List<PayBean> queList = new ArrayList<PayBean>();
            payService.dealRewardWithQueue(payBean, queList);
		}catch(Throwable e){
			e.printStackTrace();
			// Printing then rethrowing keeps the base class failure path, which stores the trace
			// and resets the row to waiting.
			throw e;
		}
	   }


}
