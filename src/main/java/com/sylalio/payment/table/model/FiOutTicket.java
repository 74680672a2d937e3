/*
 * Row bean for money moving in or out, such as a recharge or cash-out. It holds a ticket number,
 * the user, the amount and three fee kinds as BigDecimal, channel, and external account and id
 * references.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 对外资金流水（充值、提现）
 */
@Setter
@Getter
public class FiOutTicket {

    private Integer id;

    private String ticketNo;

    private Integer uid;

    private BigDecimal amount;

    private BigDecimal fee;

    private BigDecimal guaranteeFee;

    private BigDecimal advisorFee;

    private String channel;

    private Integer cashoutId;

    private Integer xianxiaId;

    private String outAccountNo;

    private String outAccountId;

    private String outId;

    private String subBank;

    private String bak;

    private Byte clientType;

    /**
     * Direction, status and the repay-in flag are byte codes; their meanings are set by the
     * writing code.
     */
    private Byte inOrOut;

    private Byte status;

    private Byte isRepayIn;

    /**
     * verifytime is an Integer, unlike the Joda ctime and mtime below.
     */
    private Integer verifytime;

    private String callBackStr;

    private String ticketDesc;

    private DateTime ctime;

    private DateTime mtime;
}
