/*
 * Row bean for an order on a project: user, money, possible yield and total amount as BigDecimal,
 * member number and xprjOrderId.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 项目订单
 */
@Setter
@Getter
public class FiPrjOrder {

    private Integer id;

    private Integer uid;

    private BigDecimal money;

    private BigDecimal possibleYield;

    private BigDecimal totalAmount;

    private String miNo;

    private Integer xprjOrderId;
}
