/*
 * Sends one message to each queue through the embedded broker and checks what each job produced.
 * sendToQueue first stores the message's fi_active_mq row at status 2. The test then polls until a
 * listener has moved that row to 3 and checks the balances, orders or follow-up messages. Accounts
 * start from round amounts, so each expected figure is the start plus or minus the message's
 * money. Each test builds its own users, projects and ids and does not rely on another test's
 * rows.
 */
package com.sylalio.payment.core.queue.listener;

import static org.junit.Assert.assertEquals;

import com.sylalio.payment.PaymentTestSupport;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Each queue's listener, reached through the broker: the message's fi_active_mq row ends at status
 * 3 and the job's result is in the database or on the next queue.
 */
public class QueueJobsTest extends PaymentTestSupport {

    /**
     * A direct payment of 100 from payer to payee under the test fi_member's apiId, used by both
     * the direct pay and error queue tests.
     */
    private Map<String, Object> directPay(int payer, int payee, String outOrderNo) {
        return body("uid", "" + payer, "toUser", "" + payee, "outOrderNo", outOrderNo, "money", "100", "apiId", "" + API_ID);
    }

    @Test
    public void payQueueCreditsTheReceiver() throws Exception {
        int payee = newUser(0);

        // chgAmount 250 is credited to toUser, whose account starts at 0.
        awaitQueueStatus(sendToQueue("xhh-pay-queue", body("toUser", "" + payee, "chgAmount", 250, "objType", "5")), "3");

        assertAmount(250, account(payee, "amount"));
    }

    @Test
    public void callBackQueueMarksTheOrderCalledBackAndSendsTheOrderCallBack() throws Exception {
        int prjId = newId();
        int prjOrderId = newId();
        // The summary starts as not called back ('0'). The job sets it to '1' and sends an order
        // callback naming prjOrderId, which awaitMessageOn can find because nothing here consumes
        // that queue.
        jdbc.update("INSERT INTO fi_prj_order_pay_summary (prj_id, prj_order_id, is_calledback) VALUES (?, ?, '0')", prjId, prjOrderId);

        awaitQueueStatus(sendToQueue("xhh-callback-queue", body("isCallBack", "1", "prjId", prjId, "prjOrderId", prjOrderId)), "3");

        assertEquals("1", row("SELECT is_calledback FROM fi_prj_order_pay_summary WHERE prj_id = ?", prjId).get("is_calledback"));
        awaitMessageOn("order_pay_call_back_queue", "\"prjOrderId\":" + prjOrderId);
    }

    @Test
    public void errorQueueReplaysTheFailedServiceMethod() throws Exception {
        int payer = newUser(1000);
        Map<String, Object> failed = directPay(payer, newUser(0), "E" + payer);
        // These three fields name the interface, method and parameter type to replay. The rest of
        // the body is the PayBean itself, so a successful replay debits 100 from 1000.
        failed.put("className", "com.sylalio.payment.core.service.IPayService");
        failed.put("methodName", "directPayWithQueue");
        failed.put("pattamTypes", "com.sylalio.payment.core.bean.PayBean");

        awaitQueueStatus(sendToQueue("error_process_pay_queue", failed), "3");

        assertAmount(900, account(payer, "amount"));
        assertEquals(payer, row("SELECT uid FROM fi_pay_order WHERE out_order_no = ?", "E" + payer).get("uid"));
    }

    @Test
    public void directPayQueuePays() throws Exception {
        int payer = newUser(1000);

        awaitQueueStatus(sendToQueue("direct_pay_queue", directPay(payer, newUser(0), "Q" + payer)), "3");

        assertAmount(900, account(payer, "amount"));
        assertEquals(7, row("SELECT status FROM fi_pay_order WHERE out_order_no = ?", "Q" + payer).get("status"));
    }

    @Test
    public void orderPayQueuePaysTheFrozenOrder() throws Exception {
        int payer = newUser(0);
        Map<String, String> pay = frozenOrder(payer, newUser(0));
        pay.put("apiId", "" + API_ID);

        // The frozenOrder parameters plus apiId. The 500 order is paid out of 1000 of buy-freeze
        // money, leaving 500, and the pay order moves from status 2 to 3.
        awaitQueueStatus(sendToQueue("order_pay_queue", new HashMap<String, Object>(pay)), "3");

        assertEquals(3, row("SELECT status FROM fi_pay_order WHERE out_order_no = ?", pay.get("outOrderNo")).get("status"));
        assertAmount(500, account(payer, "buy_freeze_money"));
    }

    @Test
    public void moneyPayQueuePaysTheLoanOut() throws Exception {
        int tenant = newUser(5000);
        Map<String, String> loan = loanProject(tenant);

        // Paying out the 1000 loan leaves the tenant 4000 of 5000, and the project's cash-out
        // apply row is expected at status 2.
        awaitQueueStatus(sendToQueue("money_pay_queue", new HashMap<String, Object>(loan)), "3");

        assertAmount(4000, account(tenant, "amount"));
        assertEquals(2, row("SELECT status FROM fi_cashout_apply WHERE prj_id = ?", Integer.valueOf(loan.get("prjId"))).get("status"));
    }

    @Test
    public void cashApplyQueueSettlesTheCashout() throws Exception {
        int uid = newUser(0);
        Map<String, String> deal = cashoutInProgress(uid);

        // Settling the 300 cash-out with its fee of 2 releases 302 of the 1000 frozen for
        // cash-outs, leaving 698.
        awaitQueueStatus(sendToQueue("cash_apply_queue", new HashMap<String, Object>(deal)), "3");

        assertAmount(698, account(uid, "cash_freeze_money"));
        assertEquals(2, row("SELECT status FROM fi_cashout_apply WHERE id = ?", Integer.valueOf(deal.get("cashoutApplyId"))).get("status"));
    }

    @Test
    public void rechargeApplyQueueCreditsTheOfflineRecharge() throws Exception {
        int uid = newUser(0);

        awaitQueueStatus(sendToQueue("recharge_apply_queue", new HashMap<String, Object>(xianxiaInProgress(uid))), "3");

        assertAmount(5000, account(uid, "amount"));
    }

    @Test
    public void dealCardCashoutQueueFreezesTheCashoutAndFilesTheApplication() throws Exception {
        int uid = newUser(1000);

        // Without a fund account, 300 plus the fee of 2 moves from amount to cash_freeze_money.
        // Amount goes from 1000 to 698, the frozen money from 0 to 302, and an apply is filed at
        // status 1.
        awaitQueueStatus(sendToQueue("deal_card_cashout_queue", body("uid", "" + uid, "money", "300", "fee", 2, "objType", "401",
                "manualChannel", "bank", "bank", "ICBC", "isCallBack", "5")), "3");

        assertAmount(698, account(uid, "amount"));
        assertAmount(302, account(uid, "cash_freeze_money"));
        Map<String, Object> apply = row("SELECT * FROM fi_cashout_apply WHERE uid = ?", uid);
        assertAmount(300, apply.get("money"));
        assertEquals(1, apply.get("status"));

        // The second round needs a fund account whose province and city point to a fi_dict_city
        // row. One random id serves as the account id, the city row id and both references, and
        // the apply this round files is found by out_account_id.
        int fundAccount = newId();
        jdbc.update("INSERT INTO fi_dict_city (id, name) VALUES (?, 'city')", fundAccount);
        jdbc.update("INSERT INTO fi_fund_account (id, uid, account_no, bank, sub_bank_id, bank_province, bank_city) "
                + "VALUES (?, ?, '6222020000000000000', 'ICBC', 1, ?, ?)", fundAccount, uid, fundAccount, fundAccount);
        awaitQueueStatus(sendToQueue("deal_card_cashout_queue", body("uid", "" + uid, "money", "300", "fee", 2, "objType", "401",
                "manualChannel", "bank", "foundAccountId", fundAccount, "bankPayNo", "6222020000000000000", "isCallBack", "5")), "3");

        assertEquals(6, row("SELECT status FROM fi_cashout_apply WHERE out_account_id = ?", fundAccount).get("status"));
    }

    @Test
    public void dealRewardQueuePaysTheRewardFromThePayer() throws Exception {
        int payer = newUser(1000);
        int rewarded = newUser(0);

        // Without isFundTrustPrj, the 500 reward takes the payer's amount from 1000 to 500 and
        // lands in the receiver's reward_money and free_money.
        awaitQueueStatus(sendToQueue("deal_reward_queue", body("uid", "" + payer, "toUser", "" + rewarded, "rechargeId", newId(),
                "rewardMoney", "500", "prjType", "G", "cashoutType", "1", "apiId", "" + API_ID, "isCallBack", "6")), "3");

        assertAmount(500, account(rewarded, "reward_money"));
        assertAmount(500, account(rewarded, "free_money"));
        assertAmount(500, account(payer, "amount"));

        int rechargeId = newId();
        // With isFundTrustPrj and zs_amount 500, the account record for this rechargeId shows the
        // receiver's zs reward money going from 0 to 500.
        jdbc.update("UPDATE fi_user_account SET zs_amount = 500 WHERE uid = ?", payer);
        awaitQueueStatus(sendToQueue("deal_reward_queue", body("uid", "" + payer, "toUser", "" + rewarded, "rechargeId", rechargeId,
                "rewardMoney", "500", "prjType", "G", "cashoutType", "1", "apiId", "" + API_ID, "isCallBack", "6",
                "isFundTrustPrj", true)), "3");

        Map<String, Object> record = row("SELECT * FROM fi_user_account_record WHERE uid = ? AND obj_id = ?", rewarded, rechargeId);
        assertAmount(0, record.get("from_zs_reward_money"));
        assertAmount(500, record.get("to_zs_reward_money"));
    }

    @Test
    public void addCashoutAmountQueueRaisesTheFreeCashoutAmount() throws Exception {
        int uid = newUser(0);

        // chgAmount 0 leaves the balance alone, and only the cash-out amount in
        // fi_user_cashout_tamount should come to 300.
        awaitQueueStatus(sendToQueue("add_cashout_amount_queue", body("uid", "" + uid, "money", "300", "toUser", "" + uid, "chgAmount", 0)), "3");

        assertAmount(300, row("SELECT cashout_amount FROM fi_user_cashout_tamount WHERE uid = ?", uid).get("cashout_amount"));
    }

    @Test
    public void flushesQueueReversesTheRechargeAndCallsBack() throws Exception {
        int uid = newUser(1000);
        String objId = "" + newId();

        // The reversal takes 200 from 1000. A message then appears on the callback queue with the
        // objId as a JSON string and a flushesNo field.
        awaitQueueStatus(sendToQueue("flushes_queue", body("uid", "" + uid, "money", "200", "objType", "-2", "objId", objId)), "3");

        assertAmount(800, account(uid, "amount"));
        awaitMessageOn("flushes_call_back_queue", "\"objId\":\"" + objId + "\"", "flushesNo");
    }
}
