/*
 * Row bean for a project order's payment: project and order ids, an isCalledback string flag, and
 * Joda timestamps.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 项目订单已支付标记
 */
@Setter
@Getter
public class FiPrjOrderPaySummary {

    private Integer id;

    private Integer prjId;

    private Integer prjOrderId;

    private String isCalledback;

    private DateTime ctime;

    private DateTime mtime;
}
