/*
 * Extends FiAdminActionLog with two text columns holding the data before and after the change.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 操作日志的文本列：修改前后的数据
 */
@Setter
@Getter
public class FiAdminActionLogWithBLOBs extends FiAdminActionLog {

    private String origData;

    private String changedData;
}
