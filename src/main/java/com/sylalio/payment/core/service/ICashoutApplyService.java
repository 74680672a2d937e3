/*
 * Contract for cashout work: project payments, cashout requests, settling an apply record with its
 * handling result, and creating an apply record from a PayBean.
 */
package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.table.model.FiCashoutApply;

import java.util.List;

public interface ICashoutApplyService {


    public void prjPay(PayBean payBean, List<PayBean> queList);

    //提现申请
    public void cashout(PayBean payBean, List<PayBean> queList);

    public void deal(FiCashoutApply cashoutApply, Integer dealId, Byte dealStatus, String dealReason, String outId, String channel,
                     List<PayBean> queList);
    /**
     * Same as the overload above, with isFundTrust as an extra flag.
     */
    public void deal(FiCashoutApply cashoutApply, Integer dealId, Byte dealStatus, String dealReason, String outId, String channel,
                     List<PayBean> queList, Boolean isFundTrust);

    /**
     * Unlike the other methods, it returns the created FiCashoutApply and takes no list.
     */
    public FiCashoutApply addCashoutApply(PayBean payBean);


}
