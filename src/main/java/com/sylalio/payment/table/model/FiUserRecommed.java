/*
 * Per-user recommendation row keyed by uid, with a Boolean isRecharge flag and Joda timestamps.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 用户推荐关系
 */
@Setter
@Getter
public class FiUserRecommed {

    private Integer uid;

    private Boolean isRecharge;

    private DateTime ctime;

    private DateTime mtime;
}
