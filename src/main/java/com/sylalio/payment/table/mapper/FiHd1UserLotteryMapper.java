/*
 * Declares a delete, two inserts, two key lookups and two updates for FiHd1UserLottery records
 * keyed by an Integer id; the second lookup is selectByPrimaryKeyForUpdate.
 */
package com.sylalio.payment.table.mapper;

import com.sylalio.payment.table.model.FiHd1UserLottery;

public interface FiHd1UserLotteryMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FiHd1UserLottery record);

    int insertSelective(FiHd1UserLottery record);

    FiHd1UserLottery selectByPrimaryKey(Integer id);

    FiHd1UserLottery selectByPrimaryKeyForUpdate(Integer id);

    int updateByPrimaryKeySelective(FiHd1UserLottery record);

    int updateByPrimaryKey(FiHd1UserLottery record);
}
