/*
 * Row bean for a user's bank account. It holds the account number, bank and bank name, sub-branch
 * name and id, province and city ids, and a linked recharge bank id.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户提现银行卡
 */
@Setter
@Getter
public class FiFundAccount {

    private Integer id;

    private Integer uid;

    private String accountNo;

    private String bank;

    private String bankName;

    private String subBank;

    private Integer subBankId;

    private Integer bankProvince;

    private Integer bankCity;

    private Integer rechargeBankId;
}
