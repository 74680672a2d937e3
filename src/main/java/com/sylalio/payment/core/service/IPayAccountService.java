package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.bean.PayRecordBean;
import com.sylalio.payment.table.model.FiCashoutApply;
import com.sylalio.payment.table.model.FiOutTicket;

import java.math.BigDecimal;
import java.util.List;

public interface IPayAccountService {
    //被扣款
    public void outComing(Integer userId, PayBean payBean);

    //被充钱
    public void inComing(PayBean payBean);

    /**
     * Updates stored sums from the given record bean.
     */
    public void modifyRecordSum(PayRecordBean payRecordBean);

    /**
     * accounts is a single String; justCasino narrows the check.
     */
    public void checkUserAccount(String accounts, boolean justCasino);

    public void pay(PayBean payBean);

    /**
     * Two separate counts are incremented; compare addFreeTixianTimes, which takes the same
     * arguments.
     */
    public void incrFreeTixianTimes(Integer userId, Integer times1, Integer times2);

    public void addFreeTixianTimes(Integer userId, Integer times1, Integer times2);

    /**
     * justRecord and useBonus are int flags here, while the cashout overloads use Integer and
     * Boolean.
     */
    public void rollout(int userId, BigDecimal amount, String ticketNo, int justRecord, int useBonus, String orderNo);

    public void cashout(Integer userId, BigDecimal amount, FiOutTicket outTicket, Integer useBonus, BigDecimal sxfAmount, String desc);

    /**
     * Adds justRecord to the overload above; both take the ticket and fee amount.
     */
    public void cashout(Integer userId, BigDecimal amount, FiOutTicket outTicket, Integer useBonus, BigDecimal sxfAmount, String desc, Boolean justRecord);

    public void cashFailed(FiCashoutApply cashoutApply);

    public void submitRecharge(FiOutTicket outTicket);

    public void addCashoutAmount(Integer userId, BigDecimal amount);

    /**
     * queList gathers PayBeans produced by the application.
     */
    public void applyCashout(PayBean payBean, List<PayBean> queList);

    public void rewardRecharge(Integer userId, PayBean payBean);

    public void rewardCashoutTimes(Integer userId, Integer times);

    /**
     * 用户冲正流水
     * @param payBean
     */
    public void outComingFlushes(PayBean payBean);
}
