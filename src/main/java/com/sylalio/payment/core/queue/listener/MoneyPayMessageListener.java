/*
 * Consumes wallet top-up messages: each JSON body is parsed into a PayBean and passed with a new
 * empty list to moneyPayWithQueue, and failures propagate unchanged.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class MoneyPayMessageListener extends BaseQueryMessageListener{

    @Autowired
    private IPayService payService;

    @Override
    public void excuteService(String message) {
        try {
            PayBean payBean = GsonUtil.fromJsonToObj(message, PayBean.class);
            // Built fresh for each message and not read after the call.
            List<PayBean> queList = new ArrayList<>();
            payService.moneyPayWithQueue(payBean, queList);
        } catch (Throwable e) {
            throw e;
        }
    }

}
