/*
 * Declares a delete, two inserts, a key lookup and two updates for FiPrjOrderPaySummary records
 * keyed by an Integer id, with no ForUpdate lookup.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiPrjOrderPaySummary;

public interface FiPrjOrderPaySummaryMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiPrjOrderPaySummary record);

    int insertSelective(FiPrjOrderPaySummary record);

    FiPrjOrderPaySummary selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiPrjOrderPaySummary record);

    int updateByPrimaryKey(FiPrjOrderPaySummary record);
}
