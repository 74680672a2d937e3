/*
 * Declares persistence calls for FiUserChannelExt: delete and select by Integer id, and full and
 * selective insert and update.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUserChannelExt;

public interface FiUserChannelExtMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiUserChannelExt record);

    int insertSelective(FiUserChannelExt record);

    FiUserChannelExt selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiUserChannelExt record);

    int updateByPrimaryKey(FiUserChannelExt record);
}
