/*
 * Lombok getter and setter for the project id alone.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 项目材料附件
 */
@Setter
@Getter
public class FiPrjMaterialExt {

    private Integer prjId;
}
