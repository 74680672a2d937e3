/*
 * Handles one immediate-payment queue message: the JSON body becomes a PayBean, which goes with a
 * new empty list to directPayWithQueue.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * Description:立即支付<br />
 * </p>
 *
 */
public class DirectPayMessageListener extends BaseQueryMessageListener {

    @Autowired
    private IPayService payService;

    @Override
    public void excuteService(String message) {
        try {
            PayBean payBean = GsonUtil.fromJsonToObj(message, PayBean.class);
            List<PayBean> queList = new ArrayList<>();
            payService.directPayWithQueue(payBean, queList);
        } catch (Throwable e) {
            // The stack trace is printed here, then the same exception is rethrown so the caller
            // of excuteService still sees the failure.
            e.printStackTrace();
            throw e;
        }

    }

}
