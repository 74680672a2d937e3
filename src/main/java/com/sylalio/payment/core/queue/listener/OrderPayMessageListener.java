/*
 * Consumes order-payment messages: each JSON body is parsed into a PayBean and passed with a new
 * empty list to payWithQueue, whose returned String is ignored here.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class OrderPayMessageListener extends BaseQueryMessageListener{


    @Autowired
    private IPayService payService;

    @Override
    public void excuteService(String message) {
        try {
            PayBean payBean = GsonUtil.fromJsonToObj(message, PayBean.class);
            List<PayBean> queList = new ArrayList<>();
            payService.payWithQueue(payBean, queList);
        } catch (Throwable e) {
            // Rethrown unchanged, so the caller of excuteService learns of the failure.
            throw e;
        }


    }

}
