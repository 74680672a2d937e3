package com.sylalio.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.framework.filter.ValidateFilter;
import com.sylalio.framework.httpclient.util.XhhRequestUtil;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadLocalRandom;

import javax.jms.TextMessage;
import javax.mail.internet.MimeMessage;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The WAR's own wiring (root and MVC context, ValidateFilter as web.xml sets it) on the real
 * MariaDB, Redis and SMTP server, with ActiveMQ's embedded broker; each test makes its own rows.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({@ContextConfiguration("classpath:applicationContext.xml"),
        @ContextConfiguration("classpath:spring-mvc.xml")})
public abstract class PaymentTestSupport {

    // This is below newId's lower bound of 1000000, so random ids never clash with it.
    protected static final int API_ID = 9001;
    protected static final String MI_NO = "TEST-MI-NO";
    protected static final String MI_SECRET = "test-secret";
    /** the log bin/run gives the SMTP server */
    private static final String SMTP_LOG = "/tmp/payment-smtp.log";

    @Autowired
    protected WebApplicationContext wac;
    @Autowired
    protected DataSource dataSource;
    @Autowired
    protected JmsTemplate jmsTemplate;

    protected JdbcTemplate jdbc;
    protected MockMvc mvc;

    @Before
    public void setUpSupport() throws Exception {
        jdbc = new JdbcTemplate(dataSource);
        // /error/ must be exempt because perform follows redirects to /error/view, which carries
        // no sign.
        mvc = checkedMvc("/(bonus|error)/.*");
        // REPLACE lets reruns on the same database pass without a duplicate-key failure.
        jdbc.update("REPLACE INTO fi_member (id, mi_no, mi_secret) VALUES (?, ?, ?)", API_ID, MI_NO, MI_SECRET);
        // the platform account that receives fees
        jdbc.update("REPLACE INTO fi_user (uid, real_name, person_id, is_active, is_id_auth) VALUES (1, 'platform', 'P0', 1, 1)");
        // IGNORE, not REPLACE, so the platform account keeps whatever balance earlier tests left
        // on it.
        jdbc.update("INSERT IGNORE INTO fi_user_account (uid, amount, is_merchant) VALUES (1, 0, 1)");
    }

    /** The web context behind ValidateFilter with checking on and the given exempt pattern, if any. */
    protected MockMvc checkedMvc(String noCheckUrlPattern) throws Exception {
        ValidateFilter filter = new ValidateFilter();
        MockFilterConfig config = new MockFilterConfig();
        config.addInitParameter("isCheck", "1");
        // With null the parameter is left out entirely, which
        // checkingWithoutAnExemptPatternStillChecksEveryRequest relies on.
        if (noCheckUrlPattern != null) {
            config.addInitParameter("noCheckUrlPattern", noCheckUrlPattern);
        }
        filter.init(config);
        return MockMvcBuilders.webAppContextSetup(wac).addFilter(filter, "/*").build();
    }

    /** A new active, verified user with an account holding the given amount. */
    protected int newUser(long amount) {
        // Random ids keep rows from separate runs apart on the shared database without cleanup,
        // and the lower bound keeps them clear of uid 1 and API_ID.
        int uid = ThreadLocalRandom.current().nextInt(1000000, Integer.MAX_VALUE);
        jdbc.update("INSERT INTO fi_user (uid, real_name, person_id, is_active, is_id_auth) VALUES (?, ?, 'ID', 1, 1)", uid, "user" + uid);
        jdbc.update("INSERT INTO fi_user_account (uid, amount) VALUES (?, ?)", uid, amount);
        return uid;
    }

    protected int newId() {
        return ThreadLocalRandom.current().nextInt(1000000, Integer.MAX_VALUE);
    }

    /** A pay order of 500, frozen on the payer's buy-freeze money, for a new project order; its pay parameters. */
    protected Map<String, String> frozenOrder(int payer, int payee) {
        int prjOrderId = newId();
        String outOrderNo = "PO" + prjOrderId;
        // 1000 frozen for buying covers the 500 order.
        jdbc.update("UPDATE fi_user_account SET buy_freeze_money = 1000 WHERE uid = ?", payer);
        // total_amount 540 is money 500 plus possible_yield 40.
        jdbc.update("INSERT INTO fi_prj_order (id, uid, money, possible_yield, total_amount, mi_no) VALUES (?, ?, 500, 40, 540, '0')", prjOrderId, payer);
        jdbc.update("INSERT INTO fi_pay_order (order_no, api_id, out_order_no, uid, to_user, money, status) VALUES (?, ?, ?, ?, ?, 500, 2)",
                "ORD" + prjOrderId, API_ID, outOrderNo, payer, payee);
        // prjId is fresh and has no row of its own.
        return params("outOrderNo", outOrderNo, "prjId", String.valueOf(newId()), "prjOrderId", String.valueOf(prjOrderId));
    }

    /** A project whose loan of 1000 the tenant pays out to the project's bank account; the moneyPay parameters. */
    protected Map<String, String> loanProject(int tenant) {
        int prjId = newId();
        jdbc.update("INSERT INTO fi_prj_ext (prj_id, bank, sub_bank, account_no) VALUES (?, 'ICBC', 'ICBC Branch', '6222020000000000000')", prjId);
        // is_calledback starts at '0' for the new project.
        jdbc.update("INSERT INTO fi_prj_pay_summary (prj_id, is_calledback) VALUES (?, '0')", prjId);
        return params("prjId", String.valueOf(prjId), "tenantId", String.valueOf(tenant), "cashout", "1000", "bankPayNo", "BP" + prjId,
                "dealId", "7", "prjType", "G", "isCallBack", "2");
    }

    /** A cash-out of 300 (fee 2) being handled, with 1000 frozen for cash-outs; the parameters that settle it. */
    protected Map<String, String> cashoutInProgress(int uid) {
        int applyId = newId();
        // The 1000 frozen covers the 300 cash-out plus its fee of 2, that is 302.
        jdbc.update("UPDATE fi_user_account SET cash_freeze_money = 1000 WHERE uid = ?", uid);
        jdbc.update("INSERT INTO fi_cashout_apply (id, uid, channel, money, fee, status) VALUES (?, ?, 'xianxia', 300, 2, 21)", applyId, uid);
        return params("cashoutApplyId", String.valueOf(applyId), "dealUid", "7", "dealStatus", "2", "dealReason", "paid",
                "manualChannel", "bank", "isCallBack", "3");
    }

    /** An offline recharge being handled; the parameters that settle it with 5000 received. */
    protected Map<String, String> xianxiaInProgress(int uid) {
        int rechargeId = newId();
        jdbc.update("INSERT INTO fi_xianxia_recharge (id, uid, channel, bank_name, status) VALUES (?, ?, 'xianxia', 'ICBC', 21)", rechargeId, uid);
        return params("rechargeId", String.valueOf(rechargeId), "dealStatus", "2", "realAmount", "5000",
                "xianxiaRechargeNo", "NO" + rechargeId, "dealUid", "7", "apiId", String.valueOf(API_ID));
    }

    protected Map<String, Object> row(String sql, Object... args) {
        return jdbc.queryForMap(sql, args);
    }

    protected static void assertAmount(long expected, Object actual) {
        // compareTo ignores scale, so 1000 equals the 1000.00 a DECIMAL column returns.
        assertEquals(0, BigDecimal.valueOf(expected).compareTo(new BigDecimal(actual.toString())));
    }

    protected BigDecimal account(int uid, String column) {
        // column is spliced into the SQL text, so callers must pass a literal column name.
        return jdbc.queryForObject("SELECT " + column + " FROM fi_user_account WHERE uid = ?", BigDecimal.class, uid);
    }

    /** A form request as Jetty gives it to the filter, the whole path being the servlet path. */
    protected MockHttpServletRequestBuilder form(String path, Map<String, String> params) {
        MockHttpServletRequestBuilder builder = MockMvcRequestBuilders.post(path).servletPath(path);
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.param(param.getKey(), param.getValue());
        }
        return builder;
    }

    /** The same request, signed for the test fi_member row as ValidateFilter checks it. */
    protected MockHttpServletRequestBuilder signed(String path, Map<String, String> params) {
        // apiId goes into the caller's map before signing, so it is both sent and covered by the
        // sign.
        params.put("apiId", String.valueOf(API_ID));
        return form(path, params).header(XhhRequestUtil.REQUEST_HEADER_VALIDATE_NAME, MI_NO)
                .header("sign", XhhRequestUtil.sign(params, MI_SECRET));
    }

    /** Runs the request and, when it is redirected to the error view, follows it in the same session. */
    protected String perform(MockHttpServletRequestBuilder request) throws Exception {
        // Redirect and error view share one session so attributes set before the redirect reach
        // the error view.
        MockHttpSession session = new MockHttpSession();
        MvcResult result = mvc.perform(request.session(session)).andReturn();
        String redirect = result.getResponse().getRedirectedUrl();
        if (redirect == null) {
            return result.getResponse().getContentAsString(StandardCharsets.UTF_8);
        }
        // /error/view matches the exempt pattern, so the unsigned follow-up request passes the
        // filter.
        return mvc.perform(MockMvcRequestBuilders.get(redirect).servletPath("/error/view").session(session))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    protected static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<String, String>();
        // Pairs must come in key/value order. An odd count throws ArrayIndexOutOfBoundsException,
        // and a repeated key keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    protected static Map<String, Object> body(Object... pairs) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            // Every key must be a String, or the cast throws ClassCastException.
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, Object> json(String text) throws Exception {
        return new ObjectMapper().readValue(text, Map.class);
    }

    /** Stores the fi_active_mq row of a message, with its queId put into the body; returns the body's JSON. */
    protected String queueRow(String queue, Map<String, Object> body, String status, int processCnt) {
        // A random queId makes the row and its JSON unique, so tests can find the row by id or by
        // exact que_text.
        String queId = "test-" + UUID.randomUUID();
        body.put("queId", queId);
        String json = GsonUtil.fromObjToJson(body);
        // que_name and que_type are both set to the queue name.
        jdbc.update("INSERT INTO fi_active_mq (id, que_name, que_type, status, process_cnt, que_text) VALUES (?, ?, ?, ?, ?, ?)",
                queId, queue, queue, status, processCnt, json);
        return json;
    }

    /** Stores the fi_active_mq row (status 2) of a message and sends the message to the queue; returns its queId. */
    protected String sendToQueue(String queue, Map<String, Object> body) {
        // Status 2 with a count of 0 is a row still due for processing, the same state the
        // listener tests start from.
        jmsTemplate.convertAndSend(queue, queueRow(queue, body, "2", 0));
        return (String) body.get("queId");
    }

    protected String queueStatus(String queId) {
        return jdbc.queryForObject("SELECT status FROM fi_active_mq WHERE id = ?", String.class, queId);
    }

    protected void awaitQueueStatus(String queId, String status) throws Exception {
        await(() -> status.equals(queueStatus(queId)));
    }

    protected static void await(Callable<Boolean> condition) throws Exception {
        // Polls every 200 ms for up to 30 s, about 150 checks.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(200);
        }
        fail("condition not met within 30 s");
    }

    /** Waits for a message on a queue that nobody here reads, whose text holds all the given parts. */
    protected String awaitMessageOn(String queue, String... parts) throws Exception {
        String[] found = new String[1];
        // Browsing does not consume messages, so a message stays on the queue for later waits.
        await(() -> jmsTemplate.browse(queue, (session, browser) -> {
            Enumeration<?> messages = browser.getEnumeration();
            while (messages.hasMoreElements()) {
                // Every message on the queue must be a TextMessage, or the cast fails.
                String text = ((TextMessage) messages.nextElement()).getText();
                boolean all = true;
                for (String part : parts) {
                    all &= text.contains(part);
                }
                if (all) {
                    found[0] = text;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    /** Waits for a mail the SMTP server took whose decoded text holds the marker; returns that text. */
    protected String awaitMail(String marker) throws Exception {
        String[] found = new String[1];
        await(() -> {
            // The whole log is read again on each poll because the server keeps appending to it.
            String log = new String(Files.readAllBytes(Paths.get(SMTP_LOG)), StandardCharsets.UTF_8);
            // The leading block and any message whose end line is not yet written have no end
            // marker and are skipped.
            for (String block : log.split("---------- MESSAGE FOLLOWS ----------\n")) {
                int end = block.indexOf("------------ END MESSAGE ------------");
                if (end < 0) {
                    continue;
                }
                // Parsing without a session still decodes the headers and content, so the marker
                // is matched in readable text.
                MimeMessage mail = new MimeMessage(null, new ByteArrayInputStream(block.substring(0, end).getBytes(StandardCharsets.UTF_8)));
                String text = "Subject: " + mail.getSubject() + "\n" + mail.getContent();
                if (text.contains(marker)) {
                    found[0] = text;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
