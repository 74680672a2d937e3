package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.PayBean;

/**
 * Both methods change account summary data from a single PayBean for a payment.
 */
public interface IUserAccountSummaryService {

    public void changeAcountSummaryForPay(PayBean payBean);

    public void changeAcountSummaryWillRewardForPay(PayBean payBean);
}
