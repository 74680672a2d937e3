/*
 * Row bean for a recharge application. It holds the user, channel, bank details and account,
 * client type and byte flags, and linked project ids. It also holds the real amount, an
 * explanation, status, the handling user and time as Integer, and Joda timestamps.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 线下充值申请
 */
@Setter
@Getter
public class FiXianxiaRecharge {

    private Integer id;

    private Integer uid;

    private String channel;

    private String bank;

    private String bankName;

    private String accountNo;

    private Integer accountId;

    private String bak;

    private Byte clientType;

    private Byte isRepayIn;

    private Byte isZs;

    private Integer depositPrjId;

    private Integer zhrRePrjId;

    private Integer zhrReType;

    private String no;

    private BigDecimal realAmount;

    private String explain;

    private Byte status;

    private Integer dealUid;

    private Integer dealTime;

    private DateTime ctime;

    private DateTime mtime;
}
