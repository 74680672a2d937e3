/*
 * Plain data holder with three Integer ids and two Joda DateTime stamps; Lombok supplies every
 * accessor, and no setter alters its input.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

@Setter
@Getter
public class FiDeptAccount {
    
	private Integer deptId;

    private Integer tenantAccountId;

    private Integer cuid;

    private DateTime ctime;

    private DateTime mtime;
}
