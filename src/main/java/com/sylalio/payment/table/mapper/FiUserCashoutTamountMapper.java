/*
 * Declares calls for FiUserCashoutTamount keyed by Integer id; selectByPrimaryKeyForUpdate sits
 * beside selectByPrimaryKey, and delete, inserts and updates each return an int.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiUserCashoutTamount;

public interface FiUserCashoutTamountMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiUserCashoutTamount record);

    int insertSelective(FiUserCashoutTamount record);

    FiUserCashoutTamount selectByPrimaryKey(Integer id);

    FiUserCashoutTamount selectByPrimaryKeyForUpdate(Integer id);

    int updateByPrimaryKeySelective(FiUserCashoutTamount record);

    int updateByPrimaryKey(FiUserCashoutTamount record);
}
