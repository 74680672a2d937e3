/*
 * Queue listener whose service step parses the JSON message into a PayBean and passes it to
 * payService.dealCarderDealCashoutWithQueue.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class CarderDealCashoutApplyMessageListener extends BaseQueryMessageListener {
    @Autowired
	private IPayService payService;
	  @Override
	   public void excuteService(String message) {
		try{
	        PayBean payBean=GsonUtil.fromJsonToObj(message, PayBean.class);
	        // A fresh empty list per message, discarded after the call returns.
	        List<PayBean> queList = new ArrayList<PayBean>();
	        payService.dealCarderDealCashoutWithQueue(payBean, queList);
		}catch(Throwable e){
			e.printStackTrace();
			// The trace is printed and the error rethrown, so the base class still resets the row
			// and reports the failure.
			throw e;
		}
	   }

    }
