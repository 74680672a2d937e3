/*
 * Row bean with a cash-out amount and a frozen cash-out amount as BigDecimal, keyed by integer id,
 * with timestamps.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 充值银行卡的提现额度
 */
@Setter
@Getter
public class FiRechargeBankNo {

    private Integer id;

    private BigDecimal cashoutAmount;

    private BigDecimal freezeCashoutAmount;

    private DateTime ctime;

    private DateTime mtime;
}
