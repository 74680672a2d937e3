/*
 * Row bean with a user's bank, bank name and account number, keyed by an integer id.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 借款人放款银行账户
 */
@Setter
@Getter
public class FiLoanbankAccount {

    private Integer id;

    private Integer uid;

    private String bank;

    private String bankName;

    private String accountNo;
}
