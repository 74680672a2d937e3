/*
 * Row bean for a remark on a cash-out application. It holds the application and user ids, operator
 * name, a byte operator role, the remark text and Joda timestamps.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 提现处理备注
 */
@Setter
@Getter
public class FiCashoutRemark {

    private Integer id;

    private Integer applyId;

    private Integer uid;

    private String operator;

    private Byte operatorRole;

    private String remark;

    private DateTime ctime;

    private DateTime mtime;
}
