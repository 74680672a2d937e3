/*
 * By inheritance, adds the message text and error message columns to the FiActiveMq fields.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 队列消息记录的文本列：消息内容与出错信息
 */
@Setter
@Getter
public class FiActiveMqWithBLOBs extends FiActiveMq {

    private String queText;

    private String errorMsg;
}
