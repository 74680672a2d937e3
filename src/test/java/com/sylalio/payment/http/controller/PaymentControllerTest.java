/*
 * Exercises the payment endpoints against the database. Each test seeds users or pending records
 * through the support helpers, posts a signed form, and then reads the affected tables to check
 * balances, statuses and queued callback messages. Receiver credits and callbacks are checked by
 * polling, because the tests treat them as finishing after the HTTP answer.
 */
package com.sylalio.payment.http.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sylalio.payment.PaymentTestSupport;

import java.util.Map;

import org.junit.Test;

public class PaymentControllerTest extends PaymentTestSupport {

    @Test
    public void directPayDebitsThePayerAndQueuesTheCreditOfTheReceiver() throws Exception {
        int payer = newUser(1000);
        int payee = newUser(0);
        // Prefixing the payer id keeps the external order number distinct for each fresh user.
        // This lets the queue lookup below find this test's message by that number.
        String outOrderNo = "D" + payer;
        Map<String, Object> answer = json(perform(signed("/payment/directPay",
                params("uid", "" + payer, "toUser", "" + payee, "outOrderNo", outOrderNo, "money", "100"))));

        assertEquals("1", answer.get("boolen"));
        Map<String, Object> order = row("SELECT * FROM fi_pay_order WHERE order_no = ?", answer.get("payorderno"));
        assertEquals(outOrderNo, order.get("out_order_no"));
        assertEquals(payee, order.get("to_user"));
        assertAmount(900, account(payer, "amount"));
        // The surrounding quotes make the pattern match the order number as a whole JSON string
        // value inside the queued text.
        String queId = jdbc.queryForObject("SELECT id FROM fi_active_mq WHERE que_name = 'xhh-pay-queue' AND que_text LIKE ?",
                String.class, "%\"" + outOrderNo + "\"%");
        // The payee is checked only after the queue row reaches status 3, since an earlier check
        // would race with the queue consumer. The payer's 1000 minus 100 leaves 900, and the payee
        // goes from 0 to 100.
        awaitQueueStatus(queId, "3");
        assertAmount(100, account(payee, "amount"));
    }

    @Test
    public void payPaysAFrozenOrderGrantsAFreeCashoutAndMovesTheSummary() throws Exception {
        int payer = newUser(0);
        int payee = newUser(0);
        Map<String, String> pay = frozenOrder(payer, payee);
        // Seeds one investing project worth 500 so the pay can be seen moving it. The investing
        // count should go from 1 to 0 and the will-repay count to 1.
        jdbc.update("INSERT INTO fi_user_account_summary (uid, investing_prj_count, investing_prj_money) VALUES (?, 1, 500)", payer);
        pay.put("isPrjPay", "1");
        pay.put("isIncrFreeTixianTimes", "1");
        pay.put("freezeTimeSec", "1790000000");

        Map<String, Object> answer = json(perform(signed("/payment/pay", pay)));

        assertEquals("1", answer.get("boolen"));
        assertEquals(3, row("SELECT status FROM fi_pay_order WHERE order_no = ?", answer.get("payorderno")).get("status"));
        assertAmount(500, account(payer, "buy_freeze_money"));
        assertAmount(1, account(payer, "free_tixian_times"));
        Map<String, Object> summary = row("SELECT * FROM fi_user_account_summary WHERE uid = ?", payer);
        assertEquals(0, summary.get("investing_prj_count"));
        assertEquals(1, summary.get("willrepay_prj_count"));
        assertAmount(40, summary.get("will_profit"));
        await(() -> account(payee, "amount").intValue() == 500);
    }

    @Test
    public void moneyPayPaysTheLoanOutAndCallsTheProjectBack() throws Exception {
        int tenant = newUser(5000);
        Map<String, String> loan = loanProject(tenant);

        assertEquals("1", json(perform(signed("/payment/moneyPay", loan))).get("boolen"));

        // Starting from 5000, the tenant is left with 4000, so the loan paid out 1000.
        assertAmount(4000, account(tenant, "amount"));
        Map<String, Object> apply = row("SELECT * FROM fi_cashout_apply WHERE prj_id = ?", Integer.valueOf(loan.get("prjId")));
        assertEquals(2, apply.get("status"));
        assertNotNull(apply.get("ticket_id"));
        // The callback message must carry both the project id and the id of the cashout
        // application created for it.
        awaitMessageOn("prj_pay_call_back_queue", "\"prjId\":" + loan.get("prjId"), "\"cashoutApplyId\":" + apply.get("id"));
        assertEquals("1", row("SELECT is_calledback FROM fi_prj_pay_summary WHERE prj_id = ?", Integer.valueOf(loan.get("prjId"))).get("is_calledback"));
    }

    @Test
    public void dealCashoutSettlesTheApplicationFromTheFrozenMoney() throws Exception {
        int uid = newUser(0);
        Map<String, String> deal = cashoutInProgress(uid);

        assertEquals("1", json(perform(signed("/payment/dealCashout", deal))).get("boolen"));

        assertAmount(698, account(uid, "cash_freeze_money"));
        Map<String, Object> apply = row("SELECT * FROM fi_cashout_apply WHERE id = ?", Integer.valueOf(deal.get("cashoutApplyId")));
        assertEquals(2, apply.get("status"));
        assertEquals(7, apply.get("deal_uid"));
        assertAmount(300, row("SELECT amount FROM fi_out_ticket WHERE id = ?", apply.get("ticket_id")).get("amount"));
        awaitMessageOn("cash_apply_call_back_queue", "\"cashoutApplyId\":" + deal.get("cashoutApplyId"));
    }

    @Test
    public void dealXianxiaCreditsTheOfflineRechargeAndCallsBack() throws Exception {
        int uid = newUser(0);
        Map<String, String> deal = xianxiaInProgress(uid);

        assertEquals("1", json(perform(signed("/payment/dealXianxia", deal))).get("boolen"));

        // Both amount and free_money rise from 0 to 5000, and the same 5000 is recorded as the
        // user's cashout amount.
        assertAmount(5000, account(uid, "amount"));
        assertAmount(5000, account(uid, "free_money"));
        assertEquals(2, row("SELECT status FROM fi_xianxia_recharge WHERE id = ?", Integer.valueOf(deal.get("rechargeId"))).get("status"));
        assertAmount(5000, row("SELECT cashout_amount FROM fi_user_cashout_tamount WHERE uid = ?", uid).get("cashout_amount"));
        // Here the uid is matched as a quoted string value, unlike the numeric prjId and
        // cashoutApplyId matches above.
        awaitMessageOn("recharge_apply_call_back_queue", "\"uid\":\"" + uid + "\"");
    }
}
