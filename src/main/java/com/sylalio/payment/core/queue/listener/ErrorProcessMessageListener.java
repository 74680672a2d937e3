/*
 * Replays a failed message: the JSON is parsed into a BaseQueueBean and passed, together with the
 * untouched raw text, to processErrorMsgWithNoAutoTran, so the service gets both the parsed fields
 * and the original body.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.payment.core.bean.BaseQueueBean;
import com.sylalio.payment.core.service.IErrorProcessService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>Description:错误消息补单处理: 直接补单，不开启自动事务<br/></p>
 */
public class ErrorProcessMessageListener extends BaseQueryMessageListener {

    @Autowired
    private IErrorProcessService errorProcessService;

    @Override
    public void excuteService(String message) {
        BaseQueueBean baseQueueBean = null;
        try {
            baseQueueBean = GsonUtil.fromJsonToObj(message, BaseQueueBean.class);
            errorProcessService.processErrorMsgWithNoAutoTran(baseQueueBean, message);
        } catch (Throwable e) {
            // Rethrown unchanged, so the caller of excuteService sees the failure.
            throw e;
        }
    }
}
