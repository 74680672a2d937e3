/*
 * Per-user registration source row. hasRecharged and firstRechargeTime are Integer values, unlike
 * the Joda ctime and mtime.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 用户注册来源
 */
@Setter
@Getter
public class FiUserRegisterSource {

    private Integer uid;

    private Integer hasRecharged;

    private Integer firstRechargeTime;

    private DateTime ctime;

    private DateTime mtime;
}
