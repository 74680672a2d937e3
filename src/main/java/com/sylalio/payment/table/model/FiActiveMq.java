/*
 * Scalar columns of one queue message row, with Lombok accessors: id, queue name and type, status,
 * processing count, object type and id, auto flag, and Joda creation and modification times.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 队列消息记录（不含文本列）
 */
@Setter
@Getter
public class FiActiveMq {

    private String id;

    private String queName;

    private String queType;

    private String status;

    private Integer processCnt;

    private String objType;

    private String objId;

    private String isAuto;

    private DateTime ctime;

    private DateTime mtime;
}
