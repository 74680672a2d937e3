/*
 * Row bean for an action log entry: id, acting user id, title, and Joda creation and modification
 * times.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 操作日志
 */
@Setter
@Getter
public class FiAdminActionLog {

    private Integer id;

    private Integer uid;

    private String title;

    private DateTime ctime;

    private DateTime mtime;
}
