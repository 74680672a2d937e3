/*
 * Declares calls for FiUserAccountSummary keyed by Integer id, offering both selectByPrimaryKey
 * and selectByPrimaryKeyForUpdate, plus delete and full and selective insert and update.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUserAccountSummary;

public interface FiUserAccountSummaryMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiUserAccountSummary record);

    int insertSelective(FiUserAccountSummary record);

    FiUserAccountSummary selectByPrimaryKey(Integer id);

    FiUserAccountSummary selectByPrimaryKeyForUpdate(Integer id);

    int updateByPrimaryKeySelective(FiUserAccountSummary record);

    int updateByPrimaryKey(FiUserAccountSummary record);
}
