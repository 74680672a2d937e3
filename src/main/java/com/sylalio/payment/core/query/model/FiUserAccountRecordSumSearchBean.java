/*
 * Plain holder for the column name, user id and change amount passed to
 * FiUserAccountRecordSumQueryMapper's insert and update; it has no logic and each field starts
 * null.
 */
package com.sylalio.payment.core.query.model;

import java.math.BigDecimal;

public class FiUserAccountRecordSumSearchBean {
	
	  /**    条件  列名
     * 
     */
    private String cloumnName;
    
    /**    条件  uid
     * 
     */
    private Integer uid;
    
    /**    条件  变化金额
     * 
     */
    private BigDecimal  changeAmount;

	public String getCloumnName() {
		return cloumnName;
	}

	public void setCloumnName(String cloumnName) {
		this.cloumnName = cloumnName;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	/**
	 * Kept as BigDecimal so the change amount holds exact decimal digits.
	 */
	public BigDecimal getChangeAmount() {
		return changeAmount;
	}

	public void setChangeAmount(BigDecimal changeAmount) {
		this.changeAmount = changeAmount;
	}

}
