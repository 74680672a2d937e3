/*
 * Row bean holding a user's lottery number within one named activity, with Joda creation and
 * modification times.
 */
package com.sylalio.payment.table.model;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

/**
 * 活动抽奖机会
 */
@Setter
@Getter
public class FiHd1UserLottery {

    private Integer id;

    private Integer uid;

    private String activityName;

    private Integer lotteryNum;

    private DateTime ctime;

    private DateTime mtime;
}
