package com.sylalio.payment.common.redis.service;

/**
 * Produces platform serial numbers whose sequence part is unique per prefix per day.
 */
public interface INumberGenerator {
    /**
     * 根据前缀与位数生成平台流水号
     *
     * @param prefix 流水号前缀
     * @param digit  序号部分的位数
     * @return 流水号
     */
    public String recordNoGen(String prefix, int digit);
}
