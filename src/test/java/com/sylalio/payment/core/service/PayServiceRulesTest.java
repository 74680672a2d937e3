/*
 * Calls the pay, pay order, queue and finance apply services directly, without queues or HTTP. The
 * tests pin which inputs are rejected and with what message, and which balance an X-plan payment
 * or a reversal draws on. They also cover how the collection period is counted and that an order
 * already called back refuses another callback. Rejections go through assertRejected, which
 * accepts only a ServiceException carrying the exact message.
 */
package com.sylalio.payment.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylalio.framework.exception.ServiceException;
import com.sylalio.payment.PaymentTestSupport;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.table.model.FiPrj;

import java.util.ArrayList;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class PayServiceRulesTest extends PaymentTestSupport {

    @Autowired
    private IPayOrderService payOrderService;
    @Autowired
    private IPayService payService;
    @Autowired
    private IQueueService queueService;
    @Autowired
    private IFinanceApplyService financeApplyService;

    /**
     * Pays the user to themselves with a fresh outOrderNo, so each call is its own order. Callers
     * change toUser when the payee matters.
     */
    private PayBean directPay(String uid, String money, String rewardMoney) {
        PayBean bean = new PayBean();
        bean.setApiId("" + API_ID);
        bean.setUid(uid);
        bean.setToUser(uid);
        bean.setOutOrderNo("R" + newId());
        bean.setMoney(money);
        bean.setRewardMoney(rewardMoney);
        return bean;
    }

    /**
     * Any other exception type escapes and fails the test as an error, not as an assertion.
     */
    private static void assertRejected(Runnable call, String message) {
        try {
            call.run();
            fail("accepted");
        } catch (ServiceException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void thePayServicesRejectAnEmptyUidAndMalformedMoney() {
        String uid = "" + newUser(1000);
        assertRejected(() -> payOrderService.directPayOrder(directPay("", "100", null), new ArrayList<PayBean>()), "操作失败，【uid】参数异常");
        assertRejected(() -> payOrderService.directPayOrder(directPay(uid, "1.5", null), new ArrayList<PayBean>()), "操作失败，【money】参数异常");
        // Each case breaks one field: an empty uid, a money with a fraction, a negative
        // rewardMoney, and a payee that is platform account 1, which setUpSupport seeds as a
        // merchant.
        assertRejected(() -> payOrderService.directPayOrder(directPay(uid, "100", "-1"), new ArrayList<PayBean>()), "操作失败，【rewardMoney】参数异常");
        PayBean toMerchant = directPay(uid, "100", null);
        toMerchant.setToUser("1");
        assertRejected(() -> payOrderService.directPayOrder(toMerchant, new ArrayList<PayBean>()), "支付的商户账户异常");
        PayBean flushes = directPay(uid, "abc", null);
        assertRejected(() -> payService.flushesDataFromQue(flushes), "操作失败，【money】参数异常");
    }

    @Test
    public void anXPlanPaymentOfAFundTrustProjectIsTakenFromTheXPlanBalance() {
        int payer = newUser(0);
        // amountx drops from 1000 to 900 while zs_amount stays at 500, so the payment is drawn
        // from amountx alone.
        jdbc.update("UPDATE fi_user_account SET amountx = 1000, zs_amount = 500 WHERE uid = ?", payer);
        PayBean bean = directPay("" + payer, "100", null);
        bean.setToUser("" + newUser(0));
        bean.setIsXPrj(1);
        bean.setIsFundTrustPrj(true);

        payOrderService.directPayOrder(bean, new ArrayList<PayBean>());

        assertAmount(900, account(payer, "amountx"));
        assertAmount(500, account(payer, "zs_amount"));
    }

    @Test
    public void aReversalOfAnotherTypeIsTakenFromTheBalance() {
        int uid = newUser(1000);
        PayBean flushes = directPay("" + uid, "200", null);
        flushes.setToUser(null);
        // objType -21 with no payee still takes 200 from the balance of 1000, leaving 800.
        flushes.setObjType("-21");

        payService.flushesDataFromQue(flushes);

        assertAmount(800, account(uid, "amount"));
    }

    @Test
    public void theCollectionPeriodCountsTheBidTimesAsSeconds() {
        FiPrj prj = new FiPrj();
        prj.setStartBidTime(0);
        // The bid times are seconds, so 0 to 864000 is 864000 / 86400 = 10 days.
        prj.setEndBidTime(10 * 86400);

        assertEquals(Integer.valueOf(10), financeApplyService.getMujiDay(null, prj));
    }

    @Test
    public void aSecondCallBackForTheSameOrderIsRefused() {
        int prjId = newId();
        int prjOrderId = newId();
        jdbc.update("INSERT INTO fi_prj_order_pay_summary (prj_id, prj_order_id, is_calledback) VALUES (?, ?, '1')", prjId, prjOrderId);
        PayBean callBack = new PayBean();
        callBack.setIsCallBack("1");
        callBack.setPrjId(prjId);
        callBack.setPrjOrderId(prjOrderId);
        try {
            queueService.processDataForCallBack(callBack);
            fail("called back twice");
        } catch (ServiceException e) {
            // The service wraps the refusal, so the message is on the cause, not on the exception
            // caught.
            assertEquals("该订单回调已经处理过了", e.getCause().getMessage());
        }
    }
}
