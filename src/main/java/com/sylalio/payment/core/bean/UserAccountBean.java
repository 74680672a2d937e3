/*
 * Carries one uids string, unparsed, through a getter and setter.
 */
package com.sylalio.payment.core.bean;

public class UserAccountBean {
	private String uids;

	public String getUids() {
		return uids;
	}

	public void setUids(String uids) {
		this.uids = uids;
	}	
}
