package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.PayBean;

import java.util.List;

/**
 * Each of doDeal, deal and callBackNotify takes the PayBean with a caller-supplied List<PayBean>,
 * matching IPayService.dealXianxiaWithQueue.
 */
public interface IXianxiaRechargeService {

    public void doDeal(PayBean payBean, List<PayBean> queList);

    /**
     * doDeal takes the same arguments.
     */
    public void deal(PayBean payBean, List<PayBean> queList);

    public void callBackNotify(PayBean payBean, List<PayBean> queList);
}
