package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.bean.PayRecordBean;
import com.sylalio.payment.table.model.FiCashoutApply;
import com.sylalio.payment.table.model.FiOutTicket;

import java.math.BigDecimal;
import java.util.List;

public interface IPayAccountService {
    //被扣款
    public void outComing(Integer orderId, PayBean payBean);

    //被充钱
    public void inComing(PayBean payBean);

    /**
     * Updates stored sums from the given record bean.
     */
    public void modifyRecordSum(PayRecordBean payRecordBean);

    /**
     * uid is a single String; isChkStatus adds the freeze and force-out checks.
     */
    public void checkUserAccount(String uid, boolean isChkStatus);

    public void pay(PayBean payBean);

    /**
     * One free time is added and freezeTimeSec dates the log; compare addFreeTixianTimes, which
     * takes the same arguments.
     */
    public void incrFreeTixianTimes(Integer userId, Integer prjId, Integer freezeTimeSec);

    public void addFreeTixianTimes(Integer userId, Integer prjId, Integer freezeTimeSec);

    /**
     * objId and orderId are ints here, while the cashout overloads take Integer and Boolean
     * arguments.
     */
    public void rollout(int userId, BigDecimal amount, String objType, int objId, int orderId, String desc);

    public void cashout(Integer userId, BigDecimal amount, FiOutTicket outTicket, Integer freeTimes, BigDecimal freeMoney, String isPrjPay);

    /**
     * Adds isFundTrust to the overload above; both take the ticket and free money.
     */
    public void cashout(Integer userId, BigDecimal amount, FiOutTicket outTicket, Integer freeTimes, BigDecimal freeMoney, String isPrjPay, Boolean isFundTrust);

    public void cashFailed(FiCashoutApply cashoutApply);

    public void submitRecharge(FiOutTicket outTicket);

    public void addCashoutAmount(Integer userId, BigDecimal amount);

    /**
     * queList gathers PayBeans produced by the application.
     */
    public void applyCashout(PayBean payBean, List<PayBean> queList);

    public void rewardRecharge(Integer orderId, PayBean payBean);

    public void rewardCashoutTimes(Integer userId, Integer times);

    /**
     * 用户冲正流水
     * @param payBean
     */
    public void outComingFlushes(PayBean payBean);
}
