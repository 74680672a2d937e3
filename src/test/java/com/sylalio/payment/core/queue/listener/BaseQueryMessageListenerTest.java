/*
 * Feeds stored messages straight to the flushes listener's onMessage, bypassing the broker, and
 * checks how the listener updates the message's fi_active_mq row. An in-process row (status 21) is
 * only counted. A row that already ran 3 times ends at 4 without the service running. A failing
 * service puts the row back to 2 with the error and rethrows. Each case starts from an account of
 * 1000, so an unchanged balance shows the service did not run.
 */
package com.sylalio.payment.core.queue.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylalio.framework.exception.ServiceException;
import com.sylalio.payment.PaymentTestSupport;

import java.util.Map;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The bookkeeping around every queue service, on the flushes listener called directly. */
public class BaseQueryMessageListenerTest extends PaymentTestSupport {

    @Autowired
    private FlushesMessageListener listener;

    /**
     * queueRow returns the exact JSON it stored, so looking up the row by que_text equal to that
     * JSON finds the same row after the listener has updated it.
     */
    private Map<String, Object> deliver(String json) throws Exception {
        ActiveMQTextMessage message = new ActiveMQTextMessage();
        message.setText(json);
        listener.onMessage(message);
        return row("SELECT * FROM fi_active_mq WHERE que_text = ?", json);
    }

    @Test
    public void aRowAlreadyInProcessIsCountedAndLeftAlone() throws Exception {
        int uid = newUser(1000);

        Map<String, Object> mq = deliver(queueRow("flushes_queue", body("uid", "" + uid, "money", "200", "objType", "-2"), "21", 0));

        assertEquals("21", mq.get("status"));
        assertEquals(1, mq.get("process_cnt"));
        assertAmount(1000, account(uid, "amount"));
    }

    @Test
    public void aRowPastTheMaximumTriesEndsAtFourWithoutRunningTheService() throws Exception {
        int uid = newUser(1000);

        Map<String, Object> mq = deliver(queueRow("flushes_queue", body("uid", "" + uid, "money", "200", "objType", "-2"), "2", 3));

        assertEquals("4", mq.get("status"));
        assertEquals("0", mq.get("is_auto"));
        assertTrue(((String) mq.get("error_msg")).startsWith("执行次数已到3次"));
        assertAmount(1000, account(uid, "amount"));
    }

    @Test
    public void aFailingServicePutsTheRowBackToTwoWithTheStackTraceAndThrows() throws Exception {
        int uid = newUser(1000);
        // The service rejects a money of 1.5, so this case fails inside the listener.
        String json = queueRow("flushes_queue", body("uid", "" + uid, "money", "1.5", "objType", "-2"), "2", 0);
        try {
            deliver(json);
            fail("the failure was swallowed");
        } catch (ServiceException e) {
            assertEquals("队列处理发生异常", e.getMessage());
        }
        Map<String, Object> mq = row("SELECT * FROM fi_active_mq WHERE que_text = ?", json);
        assertEquals("2", mq.get("status"));
        assertEquals(1, mq.get("process_cnt"));
        assertTrue(((String) mq.get("error_msg")).contains("操作失败，【money】参数异常"));
    }
}
