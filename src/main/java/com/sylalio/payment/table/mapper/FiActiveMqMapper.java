/*
 * Declares the database operations for FiActiveMq records keyed by a String id: one delete, two
 * inserts, four lookups and three updates. Writes take FiActiveMqWithBLOBs, except
 * updateByPrimaryKey, which takes FiActiveMq.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiActiveMq;
import com.sylalio.payment.table.model.FiActiveMqWithBLOBs;

public interface FiActiveMqMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiActiveMqWithBLOBs record);

    int insertSelective(FiActiveMqWithBLOBs record);

    FiActiveMqWithBLOBs selectByPrimaryKey(String id);

    FiActiveMqWithBLOBs selectByPrimaryKeyForUpdate(String id);
    
    int updateByPrimaryKeySelective(FiActiveMqWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(FiActiveMqWithBLOBs record);

    int updateByPrimaryKey(FiActiveMq record);
    
    FiActiveMq selectActiveMqByIdForUpdate(String id);
    
    FiActiveMq selectByPrimaryKeyWithOutBlobs(String id);
}
