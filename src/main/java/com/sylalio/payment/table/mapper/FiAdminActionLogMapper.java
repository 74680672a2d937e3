/*
 * Declares the database operations for FiAdminActionLog records keyed by an Integer id. The
 * inserts, the key lookup and two of the three updates use FiAdminActionLogWithBLOBs; only
 * updateByPrimaryKey takes the plain FiAdminActionLog.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiAdminActionLog;
import com.sylalio.payment.table.model.FiAdminActionLogWithBLOBs;

public interface FiAdminActionLogMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiAdminActionLogWithBLOBs record);

    int insertSelective(FiAdminActionLogWithBLOBs record);

    FiAdminActionLogWithBLOBs selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FiAdminActionLogWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(FiAdminActionLogWithBLOBs record);

    int updateByPrimaryKey(FiAdminActionLog record);
}
