/*
 * Extra project row keyed by prjId, holding bank, sub-branch and account number plus
 * fromXprjOrderId.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 项目扩展信息：放款账户
 */
@Setter
@Getter
public class FiPrjExt {

    private Integer prjId;

    private String bank;

    private String subBank;

    private String accountNo;

    private Integer fromXprjOrderId;
}
