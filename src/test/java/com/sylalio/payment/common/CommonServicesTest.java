/*
 * Checks two shared services against the real servers. The error reminder must produce a mail on
 * the SMTP server that carries the given data and the exception. The Redis number generator must
 * count per prefix and per day.
 */
package com.sylalio.payment.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylalio.payment.PaymentTestSupport;
import com.sylalio.payment.common.error.util.LogAndMailUtil;
import com.sylalio.payment.common.redis.service.INumberGenerator;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class CommonServicesTest extends PaymentTestSupport {

    @Autowired
    private INumberGenerator numberGenerator;

    @Test
    public void errorRemindMailsTheDataAndTheStackTrace() throws Exception {
        // A random marker makes this run's mail the only one awaitMail can match in the shared
        // SMTP log.
        String marker = "marker-" + newId();

        LogAndMailUtil.errorRemind("mail test", Collections.singletonMap("order", marker), new IllegalStateException("boom " + marker), null);

        String mail = awaitMail(marker);
        assertTrue(mail.startsWith("Subject: payment service error"));
        assertTrue(mail.contains("出错地方描述：mail test"));
        assertTrue(mail.contains("java.lang.IllegalStateException: boom " + marker));
    }

    @Test
    public void recordNoGenCountsPerPrefixAndDayInRedis() {
        // A fresh prefix starts a new counter, so the first number is the prefix, then yyyyMMdd,
        // then 1 padded to width 6 (000001), and the next call gives 000002.
        String prefix = "T" + newId();
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());

        String first = numberGenerator.recordNoGen(prefix, 6);
        String second = numberGenerator.recordNoGen(prefix, 6);

        assertEquals(prefix + day + "000001", first);
        assertEquals(prefix + day + "000002", second);
    }
}
