/*
 * Dictionary row pairing an integer id with a name.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 省市字典
 */
@Setter
@Getter
public class FiDictCity {

    private Integer id;

    private String name;
}
