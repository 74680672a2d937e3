/*
 * Declares persistence calls for FiUserAccountRecord: delete and select by Integer id, and full
 * and selective variants of insert and update, each returning int.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUserAccountRecord;

public interface FiUserAccountRecordMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiUserAccountRecord record);

    int insertSelective(FiUserAccountRecord record);

    FiUserAccountRecord selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiUserAccountRecord record);

    int updateByPrimaryKey(FiUserAccountRecord record);
}
