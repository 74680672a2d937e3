/*
 * Row bean for a frozen reward on a project order: project and order ids, a byte reward type, and
 * the BigDecimal amount.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户冻结奖励
 */
@Setter
@Getter
public class FiUserBonusFreeze {

    private Integer id;

    private Integer prjId;

    private Integer prjOrderId;

    private Byte rewardType;

    private BigDecimal amount;
}
