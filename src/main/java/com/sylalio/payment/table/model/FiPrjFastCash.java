/*
 * Links a fast-cash record id to one project and one project order.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 快速变现项目
 */
@Setter
@Getter
public class FiPrjFastCash {

    private Integer id;

    private Integer prjId;

    private Integer prjOrderId;
}
