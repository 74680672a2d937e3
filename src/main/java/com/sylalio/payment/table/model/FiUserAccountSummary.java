/*
 * Per-user asset summary keyed by uid, with Lombok accessors. Figures still due come first, then
 * project counts with their amounts, then fast-cash figures, then Joda timestamps.
 * FiUserAccountSummaryRecord keeps a from and to value for each of these figures.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 用户资产合计
 */
@Setter
@Getter
public class FiUserAccountSummary {

    private Integer uid;

    /**
     * Principal, profit and reward still due, held as BigDecimal.
     */
    private BigDecimal willPrincipal;

    private BigDecimal willProfit;

    private BigDecimal willReward;

    /**
     * Each project category pairs an Integer count with a BigDecimal amount: investing,
     * will-repay, repay-in and repayed.
     */
    private Integer investingPrjCount;

    private BigDecimal investingPrjMoney;

    private Integer willrepayPrjCount;

    private BigDecimal willrepayPrjMoney;

    private Integer repayinCount;

    private BigDecimal repayinMoney;

    private Integer repayedPrjCount;

    private BigDecimal repayedPrjMoney;

    /**
     * Fast-cash figures keep principal and profit apart and track original principal and profit
     * separately.
     */
    private BigDecimal fastcashPrincipal;

    private BigDecimal fastcashProfit;

    private BigDecimal fastcashRepayPrincipal;

    private BigDecimal fastcashRepayProfit;

    private Integer fastcashInCount;

    private Integer fastcashRepayCount;

    private BigDecimal fastcashWillOriginalPrincipal;

    private BigDecimal fastcashRepayedOriginalPrincipal;

    private BigDecimal fastcashRepayedOriginalProfit;

    private DateTime ctime;

    private DateTime mtime;
}
