/*
 * Writes account-sum data, taking the column name, uid and change amount from one
 * FiUserAccountRecordSumSearchBean for both the insert and the update.
 */
package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.core.query.model.FiUserAccountRecordSumSearchBean;

public interface FiUserAccountRecordSumQueryMapper {
	/**
	 * 插入表
	 * */
	int insertField(FiUserAccountRecordSumSearchBean recordSumSearchBean);
	
	/**
	 * 更新字段
	 * */
	int updateField(FiUserAccountRecordSumSearchBean recordSumSearchBean);
}
