/*
 * Declares calls for FiUserAccountRecordSum keyed by Integer id; it has two lookups,
 * selectByPrimaryKey and selectByPrimaryKeyForUpdate, and every write call returns an int.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUserAccountRecordSum;

public interface FiUserAccountRecordSumMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiUserAccountRecordSum record);

    int insertSelective(FiUserAccountRecordSum record);

    FiUserAccountRecordSum selectByPrimaryKey(Integer id);

    FiUserAccountRecordSum selectByPrimaryKeyForUpdate(Integer id);

    int updateByPrimaryKeySelective(FiUserAccountRecordSum record);

    int updateByPrimaryKey(FiUserAccountRecordSum record);
}
