/*
 * Checks request signature validation in three ways. An unsigned payment request through the
 * filter leaves balances and orders untouched. A check built without an exempt pattern rejects
 * with 403. XhhRequestUtil.validateReq throws for a wrong signature or an unknown apiId. The
 * perform, form, params, checkedMvc, account, newUser and newId helpers come from
 * PaymentTestSupport.
 */
package com.sylalio.framework.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylalio.framework.exception.XhhHttpClientException;
import com.sylalio.framework.httpclient.util.XhhRequestUtil;
import com.sylalio.payment.PaymentTestSupport;

import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ValidateFilterTest extends PaymentTestSupport {

    @Test
    public void anUnsignedPaymentRequestIsStoppedBeforeTheController() throws Exception {
        int payer = newUser(1000);
        int payee = newUser(0);

        // No sign header is added, so the filter should answer before the controller runs.
        String answer = perform(form("/payment/directPay", params("apiId", "" + API_ID, "uid", "" + payer, "toUser", "" + payee,
                "outOrderNo", "U" + payer, "money", "100")));

        // An empty body, an unchanged balance of 1000 and no fi_pay_order row for the payer
        // together show the controller never ran.
        assertEquals("", answer);
        assertAmount(1000, account(payer, "amount"));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM fi_pay_order WHERE uid = ?", Integer.class, payer));
    }

    @Test
    public void checkingWithoutAnExemptPatternStillChecksEveryRequest() throws Exception {
        int payer = newUser(1000);

        // checkedMvc(null) builds the chain with no exempt pattern, and the expected 403 shows the
        // same unsigned request is refused outright.
        int status = checkedMvc(null).perform(form("/payment/directPay", params("apiId", "" + API_ID, "uid", "" + payer,
                "toUser", "" + newUser(0), "outOrderNo", "U" + payer, "money", "100"))).andReturn().getResponse().getStatus();

        assertEquals(403, status);
        assertAmount(1000, account(payer, "amount"));
    }

    @Test
    public void validateReqRejectsAWrongSignAndAnUnknownApiId() {
        // The sign is computed over the same parameters but with a wrong secret. The member number
        // header matches, so only the signature is off.
        Map<String, String> params = params("apiId", "" + API_ID, "uid", "5");
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/payment/directPay");
        request.setParameters(params);
        request.addHeader(XhhRequestUtil.REQUEST_HEADER_VALIDATE_NAME, MI_NO);
        request.addHeader("sign", XhhRequestUtil.sign(params, "not-the-secret"));
        // The same request is checked twice. With the real API_ID it fails on the signature
        // message; with a fresh id from newId() it fails with the illegal-request message.
        assertRejected(request, "" + API_ID, "签名不匹配");
        assertRejected(request, "" + newId(), "请求非法！");
    }

    private static void assertRejected(MockHttpServletRequest request, String apiId, String message) {
        try {
            XhhRequestUtil.validateReq(request, apiId);
            fail("accepted");
        } catch (XhhHttpClientException e) {
            // Only the message prefix is compared, so detail appended after it doesn't break the
            // test. The actual message doubles as the assertion's failure text.
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }
}
