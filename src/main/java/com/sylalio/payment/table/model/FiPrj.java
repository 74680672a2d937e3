/*
 * Row bean for a project. It holds the owner and guarantor, demanded amount and year rate, term as
 * a number plus a unit string, bid start and end as Integer values, deposit and recharge amounts,
 * and Joda timestamps.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 项目
 */
@Setter
@Getter
public class FiPrj {

    private Integer id;

    private Integer uid;

    private Integer guarantorId;

    private BigDecimal demandAmount;

    private BigDecimal yearRate;

    private Integer timeLimit;

    private String timeLimitUnit;

    private Integer startBidTime;

    private Integer endBidTime;

    private BigDecimal deposit;

    private BigDecimal zhrRecharge;

    private DateTime ctime;

    private DateTime mtime;
}
