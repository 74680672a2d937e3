/*
 * Service entry used by the queue listeners: every *WithQueue method takes a PayBean and a
 * caller-supplied List<PayBean>, while flushesDataFromQue takes only the bean. The direct, order
 * and money-pay listeners call the first three with a fresh empty list.
 */
package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.PayBean;

import java.math.BigDecimal;
import java.util.List;

public interface IPayService {

    /**
     * Its String result is not used by DirectPayMessageListener or by the test.
     */
    public String directPayWithQueue(PayBean payBean, List<PayBean> queList);

    public String payWithQueue(PayBean payBean, List<PayBean> queList);

    public void rollout(int userId, String outOrderNo, BigDecimal amount, String desc, String apiId);

    //主动给用户加提现次数
    public void incrFreeTixianTimes(Integer userId, Integer prjId, Integer freezeTimeSec);

    //钱包充值创建订单
    public void moneyPayWithQueue(PayBean payBean, List<PayBean> queList);

    //提现申请
    public void cashoutWithQueue(PayBean payBean, List<PayBean> queList);

    //处理线下充值
    public void dealXianxiaWithQueue(PayBean payBean, List<PayBean> queList);

    //处理提现
    public void dealCarderDealCashoutWithQueue(PayBean payBean, List<PayBean> queList);

    //审核奖励申请单
    public void dealRewardWithQueue(PayBean payBean, List<PayBean> queList);

    //累加提现额度给用户
    public void addCashoutAmountWithQueue(PayBean payBean, List<PayBean> queList);

    /**
     * 冲正划账
     * @param payBean
     */
    void flushesDataFromQue(PayBean payBean);
}
