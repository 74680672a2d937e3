/*
 * Declares two FiDictCity inserts and a lookup by String id that returns a String, not a record.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiDictCity;

public interface FiDictCityMapper {

    int insert(FiDictCity record);

    int insertSelective(FiDictCity record);

    String selectFiDictCityById(String id);

}
