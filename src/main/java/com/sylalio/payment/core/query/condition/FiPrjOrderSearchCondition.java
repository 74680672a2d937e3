/*
 * Carries the two filters for FiPrjOrderQueryMapper.getFreezeOrderByPrjId, a project id and a Joda
 * DateTime, in one object; both stay null until set.
 */
package com.sylalio.payment.core.query.condition;

import org.joda.time.DateTime;

public class FiPrjOrderSearchCondition {
	
	private Integer prjId;      //项目id
	
	private DateTime cTime;       //成交时间
	
	public Integer getPrjId() {
		return prjId;
	}

	public void setPrjId(Integer prjId) {
		this.prjId = prjId;
	}

	public DateTime getcTime() {
		return cTime;
	}

	public void setcTime(DateTime cTime) {
		this.cTime = cTime;
	}

}
