/*
 * Generates a daily serial number from a Redis hash counter. Each day has its own hash key, and
 * each prefix owns one field in it. The atomic increment gives each caller a distinct count, which
 * is padded to the requested width after the prefix and the yyyyMMdd date.
 */
package com.sylalio.payment.common.redis.service.impl;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.spring.SourceTemplate;
import com.sylalio.payment.common.redis.service.INumberGenerator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class NumberGeneratorImpl implements INumberGenerator {

    @Resource
    private RedisTemplate<String, Long> redisTemplate;

    @Override
    public String recordNoGen(String prefix, int digit) {
        // xhh_redis_switch 打开时，流水号为字母与数字组合，否则全为数字
        String rSwitch = ((Properties) SourceTemplate.getBean("appConf"))
                .getProperty("XHH_REDIS_SWITCH");

        StringBuilder sb = new StringBuilder();
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String currentDate = dateFormat.format(new Date());
        String key = "fim_CNT1_" + currentDate;
        String hkey = prefix + currentDate;
        sb.append(hkey);

        // The first increment of the day sets a one-day expiry on the whole hash, so earlier days'
        // counters are removed.
        long number = redisTemplate.boundHashOps(key).increment(hkey, 1L);
        if (number == 1) {
            redisTemplate.expire(key, 1, TimeUnit.DAYS);
        }
        int len = ("" + number).length();

        if (rSwitch != null && "1".equals(rSwitch)) {
            sb.append(DigitalUtil.getCharAndNumr(digit - len));
        } else {
            // For example, digit 6 and number 42 give len 2 and four zeros, so the tail is 000042.
            // Once number has more than digit digits, the loop adds nothing and the result just
            // grows longer.
            for (int i = 0; i < digit - len; i++) {
                sb.append("0");
            }
        }

        sb.append(number);
        return sb.toString();
    }
}
