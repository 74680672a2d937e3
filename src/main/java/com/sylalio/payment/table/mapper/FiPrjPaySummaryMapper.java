/*
 * Declares calls for FiPrjPaySummary keyed by Integer id; besides the plain select it offers
 * selectByPrimaryKeyForUpdate, and every write returns an int.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiPrjPaySummary;

public interface FiPrjPaySummaryMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiPrjPaySummary record);

    int insertSelective(FiPrjPaySummary record);

    FiPrjPaySummary selectByPrimaryKey(Integer id);

    FiPrjPaySummary selectByPrimaryKeyForUpdate(Integer id);

    int updateByPrimaryKeySelective(FiPrjPaySummary record);

    int updateByPrimaryKey(FiPrjPaySummary record);
}
