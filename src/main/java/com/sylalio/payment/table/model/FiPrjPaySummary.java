/*
 * Per-project payment summary keyed by prjId, holding guarantee fee type and callback flag as
 * strings.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 项目支付汇总
 */
@Setter
@Getter
public class FiPrjPaySummary {

    private Integer prjId;

    private String guaranteeFeeType;

    private String isCalledback;

    private DateTime ctime;

    private DateTime mtime;
}
