/*
 * Lombok generates getters and setters for a user id and a BigDecimal amount.
 */
package com.sylalio.payment.core.query.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户可用余额
 */
@Setter
@Getter
public class UserAccount {

    private Integer uid;

    private BigDecimal amount;
}
