/*
 * Adds lottery chances for a user in a named activity, keeping a counted row per user and
 * activity. When a row already exists, it is re-read by id through the for-update select and its
 * count is raised; otherwise a new row is inserted holding the given count.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.payment.core.query.mapper.FiHd1UserLotteryQueryMapper;
import com.sylalio.payment.core.service.IActivityPoolService;
import com.sylalio.payment.table.mapper.FiHd1UserLotteryMapper;
import com.sylalio.payment.table.model.FiHd1UserLottery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ActivityPoolServiceImpl implements IActivityPoolService {
    @Autowired
    private FiHd1UserLotteryMapper fiHd1UserLotteryMapper;
    @Autowired
    private FiHd1UserLotteryQueryMapper fiHd1UserLotteryQueryMapper;
    @Override
    public void addPrizeChance(Integer uid, String activityName, Integer choiceNum) {
        List<FiHd1UserLottery> fiHd1UserLotteries = fiHd1UserLotteryQueryMapper.selectByUidAndActivityName(uid,activityName);
        if (fiHd1UserLotteries !=null && !fiHd1UserLotteries.isEmpty()){
            Integer id = fiHd1UserLotteries.get(0).getId();
            // Only the first matching row is changed when several exist for the same user and
            // activity.
            FiHd1UserLottery fiHd1UserLottery = fiHd1UserLotteryMapper.selectByPrimaryKeyForUpdate(id);
            // Example: a count of 3 with choiceNum 2 becomes 5; a null count or a null choiceNum
            // throws on unboxing.
            fiHd1UserLottery.setLotteryNum(fiHd1UserLottery.getLotteryNum()+choiceNum);
            fiHd1UserLotteryMapper.updateByPrimaryKey(fiHd1UserLottery);
        }else {
            FiHd1UserLottery fiHd1UserLottery = new FiHd1UserLottery();
            fiHd1UserLottery.setUid(uid);
            fiHd1UserLottery.setLotteryNum(choiceNum);
            fiHd1UserLottery.setActivityName(activityName);
            fiHd1UserLotteryMapper.insert(fiHd1UserLottery);
        }

    }
}
