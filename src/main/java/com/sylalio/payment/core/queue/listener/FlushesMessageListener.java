/*
 * Consumes reversal-transfer messages: each JSON body is parsed into a PayBean and passed to
 * flushesDataFromQue.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.common.error.util.LogAndMailUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * Description:冲正划账 <br />
 * </p>
 *
 */
public class FlushesMessageListener extends BaseQueryMessageListener {

    @Autowired
    private IPayService payService;

    @Override
    public void excuteService(String message) {
        try {
            PayBean payBean = GsonUtil.fromJsonToObj(message, PayBean.class);
            payService.flushesDataFromQue(payBean);
        } catch (Throwable e) {
            e.printStackTrace();
            // On any failure, from parsing or from the service, the raw message, the exception and
            // its text go to LogAndMailUtil.errorRemind before the exception is rethrown, so the
            // bad message can be traced.
            LogAndMailUtil.errorRemind("冲正划账生成流水错误", message, e, e.getMessage());
            throw e;
        }

    }

}
