/*
 * Declares persistence calls for FiPrjRechargeRecord: delete and select by Integer id, plus full
 * and selective forms of insert and update.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiPrjRechargeRecord;

public interface FiPrjRechargeRecordMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiPrjRechargeRecord record);

    int insertSelective(FiPrjRechargeRecord record);

    FiPrjRechargeRecord selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiPrjRechargeRecord record);

    int updateByPrimaryKey(FiPrjRechargeRecord record);
}
