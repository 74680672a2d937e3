/*
 * Lombok getter and setter for the integer id alone.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户学校信息
 */
@Setter
@Getter
public class FiUserCollegeExt {

    private Integer id;
}
