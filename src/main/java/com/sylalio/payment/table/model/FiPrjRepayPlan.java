/*
 * Lombok getter and setter for the integer id alone.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 项目还款计划
 */
@Setter
@Getter
public class FiPrjRepayPlan {

    private Integer id;
}
