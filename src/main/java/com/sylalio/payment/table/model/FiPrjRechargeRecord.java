/*
 * Row bean for one recharge against a project. It holds the amount type as a string, amount,
 * deducted amount and over amount as BigDecimal, a byte status, and Joda timestamps.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 项目充值记录
 */
@Setter
@Getter
public class FiPrjRechargeRecord {

    private Integer id;

    private Integer prjId;

    private String amountType;

    private BigDecimal amount;

    private BigDecimal deductAmount;

    private BigDecimal overAmount;

    private Byte status;

    private DateTime ctime;

    private DateTime mtime;
}
