/*
 * Records one change to a user's asset summary: operation type, object id, the money and profit
 * changed, and the value before and after. For each of the twenty FiUserAccountSummary figures,
 * the row keeps a from and a to value. It therefore shows the whole summary before and after one
 * operation.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 用户资产合计变动记录
 */
@Setter
@Getter
public class FiUserAccountSummaryRecord {

    private Integer id;

    private Integer uid;

    private String optType;

    private Integer objId;

    /**
     * The change amounts sit beside the figure pairs. For example, if willPrincipal goes from 100
     * to 150, the row holds fromWillPrincipal 100 and toWillPrincipal 150.
     */
    private BigDecimal changeMoney;

    private BigDecimal changeProfit;

    private BigDecimal fromWillPrincipal;

    private BigDecimal toWillPrincipal;

    private BigDecimal fromWillProfit;

    private BigDecimal toWillProfit;

    private BigDecimal fromWillReward;

    private BigDecimal toWillReward;

    /**
     * Count pairs are Integer and amount pairs BigDecimal, matching the types of the summary
     * columns they mirror.
     */
    private Integer fromInvestingPrjCount;

    private Integer toInvestingPrjCount;

    private BigDecimal fromInvestingPrjMoney;

    private BigDecimal toInvestingPrjMoney;

    private Integer fromWillrepayPrjCount;

    private Integer toWillrepayPrjCount;

    private BigDecimal fromWillrepayPrjMoney;

    private BigDecimal toWillrepayPrjMoney;

    private Integer fromRepayinCount;

    private Integer toRepayinCount;

    private BigDecimal fromRepayinMoney;

    private BigDecimal toRepayinMoney;

    private Integer fromRepayedPrjCount;

    private Integer toRepayedPrjCount;

    private BigDecimal fromRepayedPrjMoney;

    private BigDecimal toRepayedPrjMoney;

    /**
     * Fast-cash pairs, in the same order as the fast-cash fields of FiUserAccountSummary.
     */
    private BigDecimal fromFastcashPrincipal;

    private BigDecimal toFastcashPrincipal;

    private BigDecimal fromFastcashProfit;

    private BigDecimal toFastcashProfit;

    private BigDecimal fromFastcashRepayPrincipal;

    private BigDecimal toFastcashRepayPrincipal;

    private BigDecimal fromFastcashRepayProfit;

    private BigDecimal toFastcashRepayProfit;

    private Integer fromFastcashInCount;

    private Integer toFastcashInCount;

    private Integer fromFastcashRepayCount;

    private Integer toFastcashRepayCount;

    private BigDecimal fromFastcashWillOriginalPrincipal;

    private BigDecimal toFastcashWillOriginalPrincipal;

    private BigDecimal fromFastcashRepayedOriginalPrincipal;

    private BigDecimal toFastcashRepayedOriginalPrincipal;

    private BigDecimal fromFastcashRepayedOriginalProfit;

    private BigDecimal toFastcashRepayedOriginalProfit;

    /**
     * These timestamps belong to the record row itself, not to the summary it describes.
     */
    private DateTime ctime;

    private DateTime mtime;
}
