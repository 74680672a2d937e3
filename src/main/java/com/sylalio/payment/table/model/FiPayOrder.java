/*
 * Row bean for a payment order from uid to toUser. It is identified by its own orderNo and by the
 * caller's outOrderNo under apiId. It also holds a merchant, and money, reward money, invest
 * reward money, free money, fee and profit as separate BigDecimal columns.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 支付订单
 */
@Setter
@Getter
public class FiPayOrder {

    private Integer id;

    private String orderNo;

    private Integer apiId;

    private String outOrderNo;

    private Integer uid;

    private Integer toUser;

    private Integer merchantId;

    private BigDecimal money;

    private BigDecimal rewardMoney;

    private BigDecimal investRewardMoney;

    private BigDecimal freeMoney;

    private BigDecimal fee;

    private BigDecimal profit;

    private String title;

    private String desr;

    private String objType;

    /**
     * Links the order to another record by objType and objId; status is a byte code.
     */
    private Integer objId;

    private Byte status;

    private DateTime ctime;

    private DateTime mtime;
}
