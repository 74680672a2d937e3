package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.PayBean;

import java.util.List;

/**
 * Both methods take the PayBean with the caller's List<PayBean>, the same pairing as
 * IPayService.dealRewardWithQueue.
 */
public interface IRewardRechargeService {

    //开始处理奖励流程
    public void dealReward(PayBean payBean, List<PayBean> queList);

    //发放奖励给用户账户
    public void addRewardToUserAcount(PayBean payBean, List<PayBean> queList);
}
