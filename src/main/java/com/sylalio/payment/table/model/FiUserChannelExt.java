/*
 * Per-user channel row keyed by uid, with an isMiUser byte flag.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户渠道信息
 */
@Setter
@Getter
public class FiUserChannelExt {

    private Integer uid;

    private Byte isMiUser;
}
