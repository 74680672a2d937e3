/*
 * JUnit check that gets IPayService from the Spring context once, then calls directPayWithQueue
 * with the static payBean and an empty list.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.spring.SourceTemplate;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class TestDirectPay {

    private static IPayService payService = null;

    private static PayBean payBean = null;

    /**
     * Runs once before any test method, so every test shares the service instance held in the
     * static field.
     */
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        payService = SourceTemplate.getBean(IPayService.class);
    }

    @Test
    public void test() {
        List<PayBean> queList = new ArrayList<>();
        payService.directPayWithQueue(payBean, queList);
    }
}
