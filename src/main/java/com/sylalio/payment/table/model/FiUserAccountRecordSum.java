/*
 * Lombok getter and setter for the user id alone.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户流水分类合计
 */
@Setter
@Getter
public class FiUserAccountRecordSum {

    private Integer uid;
}
