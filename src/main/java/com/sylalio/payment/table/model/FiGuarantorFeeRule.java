/*
 * Fee rule row for a guarantor: fee type, rank and compute type are byte codes, and feeRate is a
 * BigDecimal.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 担保机构收费规则
 */
@Setter
@Getter
public class FiGuarantorFeeRule {

    private Integer id;

    private Integer guarantorId;

    private Byte feeType;

    private Byte rank;

    private Byte computeType;

    private BigDecimal feeRate;
}
