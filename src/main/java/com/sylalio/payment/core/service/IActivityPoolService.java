package com.sylalio.payment.core.service;

public interface IActivityPoolService {

    /**
     * num is the count of chances added for the given activity.
     */
    public void addPrizeChance(Integer userId, String activityName, Integer num);

}
