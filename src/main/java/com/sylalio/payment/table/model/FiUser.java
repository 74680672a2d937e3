/*
 * User row: uid, real name, person id, active and id-auth flags as Boolean, and member number.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户
 */
@Setter
@Getter
public class FiUser {

    private Integer uid;

    private String realName;

    private String personId;

    private Boolean isActive;

    private Boolean isIdAuth;

    private String miNo;
}
