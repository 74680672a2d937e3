/*
 * Per-user cash-out amount keyed by uid, as a BigDecimal, with Joda creation and modification
 * times.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 用户自由提现额度
 */
@Setter
@Getter
public class FiUserCashoutTamount {

    private Integer uid;

    private BigDecimal cashoutAmount;

    private DateTime ctime;

    private DateTime mtime;
}
