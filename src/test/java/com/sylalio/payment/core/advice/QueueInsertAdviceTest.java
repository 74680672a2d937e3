/*
 * Calls the pay service's queue-bound methods directly and reads back the fi_active_mq rows they
 * leave. After a successful call, its bean is stored on a queue chosen by isCallBack. A failing
 * call leaves a row for the error queue that names the interface and method to replay. Rows are
 * found by an outOrderNo marker unique to each test.
 */
package com.sylalio.payment.core.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylalio.framework.exception.ServiceException;
import com.sylalio.payment.PaymentTestSupport;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class QueueInsertAdviceTest extends PaymentTestSupport {

    @Autowired
    private IPayService payService;

    /**
     * The marker is matched as a quoted JSON string value, so a marker that is only a prefix of
     * another does not match. queryForMap fails unless exactly one row matches.
     */
    private Map<String, Object> queued(String marker) {
        return row("SELECT * FROM fi_active_mq WHERE que_text LIKE ?", "%\"" + marker + "\"%");
    }

    @Test
    public void theCollectedBeansGoToThePayOrTheCallBackQueueByIsCallBack() throws Exception {
        int uid = newUser(0);
        PayBean callBack = new PayBean();
        callBack.setUid("" + uid);
        callBack.setMoney("10");
        // isCallBack 3 sends this bean to the callback queue, typed as a cashout with the apply id
        // as obj_id. The second bean has no isCallBack and goes to the pay queue instead.
        callBack.setIsCallBack("3");
        callBack.setCashoutApplyId(newId());
        callBack.setOutOrderNo("CB" + uid);
        PayBean pay = new PayBean();
        pay.setUid("" + uid);
        pay.setMoney("10");
        pay.setToUser("" + uid);
        pay.setChgAmount(BigDecimal.ZERO);
        pay.setOutOrderNo("PB" + uid);

        payService.addCashoutAmountWithQueue(callBack, new ArrayList<PayBean>());
        payService.addCashoutAmountWithQueue(pay, new ArrayList<PayBean>());

        Map<String, Object> callBackRow = queued("CB" + uid);
        assertEquals("xhh-callback-queue", callBackRow.get("que_name"));
        assertEquals("cashout", callBackRow.get("obj_type"));
        assertEquals("" + callBack.getCashoutApplyId(), callBackRow.get("obj_id"));
        assertEquals("xhh-pay-queue", queued("PB" + uid).get("que_name"));
        // Both rows go on to reach status 3 once the broker's listeners have handled them.
        awaitQueueStatus((String) callBackRow.get("id"), "3");
        awaitQueueStatus((String) queued("PB" + uid).get("id"), "3");
    }

    @Test
    public void aFailedCallIsRolledBackAndStoredForTheErrorQueue() {
        PayBean bean = new PayBean();
        bean.setApiId("" + API_ID);
        bean.setOutOrderNo("F" + newId());
        try {
            payService.directPayWithQueue(bean, new ArrayList<PayBean>());
            fail("accepted a direct payment without uid");
        } catch (ServiceException e) {
            assertEquals("操作失败，【uid】参数异常", e.getMessage());
        }
        // The call threw, yet the row remains. Its que_text carries the className, the same field
        // QueueJobsTest's error queue message uses to replay a call.
        Map<String, Object> errorRow = queued(bean.getOutOrderNo());
        assertEquals("error_process_pay_queue", errorRow.get("que_name"));
        assertEquals("directPayWithQueue", errorRow.get("que_type"));
        assertTrue(((String) errorRow.get("que_text")).contains("\"className\":\"com.sylalio.payment.core.service.IPayService\""));
    }
}
