package com.sylalio.payment.core.query.model;

import com.sylalio.payment.table.model.FiFundAccount;

/**
 * 带开户地址的资金账户
 */
public class FiFundAccountWithAddr extends FiFundAccount {
}
