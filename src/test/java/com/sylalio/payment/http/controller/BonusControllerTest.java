/*
 * Drives the bonus finance-account endpoint through the mocked web stack. One test signs the form
 * parameters with the configured API secret and checks the per-user balances. The other sends the
 * same call with no headers and expects a JSON error rather than a thrown exception.
 */
package com.sylalio.payment.http.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylalio.framework.exception.handler.XHHMappingExceptionResolver;
import com.sylalio.framework.httpclient.util.XhhRequestUtil;
import com.sylalio.payment.PaymentTestSupport;

import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class BonusControllerTest extends PaymentTestSupport {

    @Test
    public void getFinanceAccountAnswersTheBalancesBehindTheSignedHeaders() throws Exception {
        int first = newUser(250);
        int second = newUser(0);
        Map<String, String> params = params("uids", first + "," + second);
        // The signing secret comes from the appConf properties bean in the test context rather
        // than from a literal.
        String secret = ((Properties) wac.getBean("appConf")).getProperty("apisecret");

        // The signature is computed over the same params map that is posted, so any parameter
        // added after this call would no longer match it.
        Map<String, Object> answer = json(perform(form("/bonus/getFinanceAccount", params)
                .header(XhhRequestUtil.KEY_NUM0, XhhRequestUtil.XHH_MI_NO)
                .header(XhhRequestUtil.KEY_NUM3, "API-CLIENT-SIGN:" + XhhRequestUtil.signRule(params, secret))));

        assertEquals("1", answer.get("boolen"));
        Map<?, ?> balances = (Map<?, ?>) answer.get("UserAccount");
        // Balances are keyed by uid as a string, hence the concatenation with an empty string.
        assertAmount(250, balances.get("" + first));
        assertAmount(0, balances.get("" + second));
    }

    @Test
    public void anUnsignedRequestEndsOnTheErrorViewWithItsMessage() throws Exception {
        Map<String, Object> answer = json(perform(form("/bonus/getFinanceAccount", params("uids", "1,2"))));

        assertEquals("0", answer.get("boolen"));
        assertEquals("请求系统报头值为空", answer.get("message"));
        // a resolver with no view for the exception leaves it to the next resolver
        assertNull(new XHHMappingExceptionResolver().resolveException(new MockHttpServletRequest(), new MockHttpServletResponse(),
                null, new IllegalStateException("no view")));
    }
}
