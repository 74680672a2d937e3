/*
 * Row bean holding a member number and its secret string, keyed by id.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 接入系统（apiId）及其签名密钥
 */
@Setter
@Getter
public class FiMember {

    private Integer id;

    private String miNo;

    private String miSecret;
}
