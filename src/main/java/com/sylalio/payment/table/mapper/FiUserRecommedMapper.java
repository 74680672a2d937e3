/*
 * Declares persistence calls for FiUserRecommed: delete and select by Integer id, and full and
 * selective insert and update.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUserRecommed;

public interface FiUserRecommedMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiUserRecommed record);

    int insertSelective(FiUserRecommed record);

    FiUserRecommed selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiUserRecommed record);

    int updateByPrimaryKey(FiUserRecommed record);
}
