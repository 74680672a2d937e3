/*
 * Declares persistence calls for FiUserCollegeExt: delete and select by Integer id, and full and
 * selective insert and update.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUserCollegeExt;

public interface FiUserCollegeExtMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiUserCollegeExt record);

    int insertSelective(FiUserCollegeExt record);

    FiUserCollegeExt selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiUserCollegeExt record);

    int updateByPrimaryKey(FiUserCollegeExt record);
}
