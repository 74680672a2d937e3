/*
 * Declares calls for FiUserAccountSummaryRecord whose delete and select take an Integer named uid
 * rather than id, alongside full and selective insert and update.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUserAccountSummaryRecord;

public interface FiUserAccountSummaryRecordMapper {
    int deleteByPrimaryKey(Integer uid);

    int insert(FiUserAccountSummaryRecord record);

    int insertSelective(FiUserAccountSummaryRecord record);

    FiUserAccountSummaryRecord selectByPrimaryKey(Integer uid);

    int updateByPrimaryKeySelective(FiUserAccountSummaryRecord record);

    int updateByPrimaryKey(FiUserAccountSummaryRecord record);
}
