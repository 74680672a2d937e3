/*
 * Declares one lookup returning a list of register-source rows for a user id, so a user may have
 * several.
 */
package com.sylalio.payment.core.query.mapper;

import com.sylalio.payment.table.model.FiUserRegisterSource;

import java.util.List;

public interface FiUserRegisterSourceQueryMapper {
	/**
	 * 通过uid查询用户来源 
	 * @param uid
	 * @return    用户来源表
	 * */
	List<FiUserRegisterSource> selectByUid(Integer uid);
}
