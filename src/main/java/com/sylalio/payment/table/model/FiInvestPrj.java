/*
 * Lombok getter and setter for the integer id alone.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 投资项目
 */
@Setter
@Getter
public class FiInvestPrj {

    private Integer id;
}
