/*
 * Exercises framework helpers on top of the payment test support. It covers zipping mixed sources,
 * copying only non-null bean properties, JSON reading and page-list writing, and the MyBatis write
 * path. That path stamps times, raises versions and stores times as epoch seconds. Database tests
 * go through the autowired mappers and the row helper; the last test also drives the
 * save-or-update interceptor directly against a stub Executor.
 */
package com.sylalio.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.github.miemiedev.mybatis.paginator.domain.Paginator;
import com.sylalio.framework.bean.util.XHHBeanUtils;
import com.sylalio.framework.exception.ServiceException;
import com.sylalio.framework.json.util.SimpleJsonUtil;
import com.sylalio.framework.mybatis.intercept.SaveOrUpdateInteceptor;
import com.sylalio.framework.paginator.jackson2.XHHPageJsonMapper;
import com.sylalio.frameworkcommon.util.XHHFileUtils;
import com.sylalio.payment.PaymentTestSupport;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.table.mapper.FiCashoutRemarkMapper;
import com.sylalio.payment.table.mapper.FiUserAccountMapper;
import com.sylalio.payment.table.model.FiCashoutRemark;
import com.sylalio.payment.table.model.FiUserAccount;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.ibatis.builder.StaticSqlSource;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.session.Configuration;
import org.joda.time.DateTime;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FrameworkHelpersTest extends PaymentTestSupport {

    @Autowired
    private FiUserAccountMapper fiUserAccountMapper;
    @Autowired
    private FiCashoutRemarkMapper fiCashoutRemarkMapper;

    @Test
    public void compressZipsStringsStreamsAndFolders() throws Exception {
        // The temporary folder holds one file, so the folder source should yield exactly one
        // entry, dir/c.txt.
        File folder = Files.createTempDirectory("zip").toFile();
        Files.write(new File(folder, "c.txt").toPath(), "file".getBytes(StandardCharsets.UTF_8));
        // One source of each kind, in insertion order: text, a byte stream and a folder.
        Map<String, Object> sources = new LinkedHashMap<String, Object>();
        sources.put("a.txt", "text");
        sources.put("b.bin", new ByteArrayInputStream(new byte[] {1, 2}));
        sources.put("dir", folder);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();

        XHHFileUtils.compress(sources, zip, "UTF-8");

        // A TreeMap sorts entries by name, so the expected string is fixed whatever order the zip
        // writes them in.
        Map<String, String> entries = new TreeMap<String, String>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
                // Each entry's bytes are rendered with Arrays.toString; the stream source gives
                // "[1, 2]".
                entries.put(entry.getName(), Arrays.toString(IOUtils.toByteArray(in)));
            }
        }
        // The text and the folder's file are expected as their bytes. For ASCII text the
        // default-charset bytes equal the UTF-8 ones. The folder's map key becomes the path prefix
        // of its file.
        assertEquals("{a.txt=" + Arrays.toString("text".getBytes()) + ", b.bin=[1, 2], dir/c.txt="
                + Arrays.toString("file".getBytes()) + "}", entries.toString());
    }

    @Test
    public void copyNotNullPropertiesKeepsTheDestinationWhereTheOriginIsNull() throws Exception {
        PayBean dest = new PayBean();
        dest.setUid("1");
        dest.setMoney("5");
        PayBean orig = new PayBean();
        orig.setUid("2");

        // orig has uid 2 and a null money. So after copying, uid becomes 2 and money stays 5,
        // because null origin values never overwrite the destination.
        XHHBeanUtils.copyNotNullProperties(dest, orig);

        assertEquals("2", dest.getUid());
        assertEquals("5", dest.getMoney());
    }

    @Test
    public void theJsonMappersWriteBeansAndPageListsAndWrapErrors() throws Exception {
        PayBean bean = new PayBean();
        bean.setUid("7");
        // Round trip: the bean's toString output is read back as JSON, so this depends on
        // PayBean.toString producing parseable JSON.
        assertEquals("7", SimpleJsonUtil.getSimpleJsonUtilIns().readValue(bean.toString(), PayBean.class).getUid());
        try {
            // An unterminated object must come back as ServiceException carrying the fixed message
            // below, not as the parser's own exception.
            SimpleJsonUtil.getSimpleJsonUtilIns().readValue("{", PayBean.class);
            fail("read broken JSON");
        } catch (ServiceException e) {
            assertEquals("json字符串转换为Java对象时出现异常", e.getMessage());
        }

        // Paginator(2, 2, 5) is page 2, limit 2, total 5, so the expected totalPages is ceil(5 /
        // 2) = 3, and the rows appear under items.
        Map<String, Object> page = json(new XHHPageJsonMapper().writeValueAsString(
                new PageList<String>(Arrays.asList("a", "b"), new Paginator(2, 2, 5))));

        assertEquals(Arrays.asList("a", "b"), page.get("items"));
        assertEquals(5, page.get("totalCount"));
        assertEquals(3, page.get("totalPages"));
    }

    @Test
    public void writesAreStampedAndVersionedAndTimesStoredAsSeconds() throws Exception {
        // A new user starting with a zero balance.
        int uid = newUser(0);
        FiUserAccount account = fiUserAccountMapper.selectByPrimaryKey(uid);
        // A freshly created account has no mtime, so any later value must come from the update
        // below.
        assertNull(account.getMtime());
        account.setVersion(4);
        fiUserAccountMapper.updateByPrimaryKey(account);
        // The update sent version 4 and the stored row reads 5, so the write path adds one to the
        // version on update.
        assertEquals(Integer.valueOf(5), fiUserAccountMapper.selectByPrimaryKey(uid).getVersion());

        FiCashoutRemark remark = new FiCashoutRemark();
        remark.setApplyId(uid);
        // Seconds are captured before the insert as a lower bound for the stored mtime, so the
        // check doesn't depend on the exact clock.
        long before = System.currentTimeMillis() / 1000;
        fiCashoutRemarkMapper.insert(remark);

        Map<String, Object> stored = row("SELECT ctime, mtime FROM fi_cashout_remark WHERE apply_id = ?", uid);
        // The test never sets ctime, so the insert stamped it on the bean. The column holds the
        // same instant in whole seconds, e.g. 12345 ms stored as 12.
        assertEquals(remark.getCtime().getMillis() / 1000, ((Integer) stored.get("ctime")).longValue());
        assertTrue(((Integer) stored.get("mtime")) >= before);
        DateTime read = fiUserAccountMapper.selectByPrimaryKey(uid).getMtime();
        // The account's mtime was stamped by the earlier update, and reading it back drops the
        // milliseconds: 12345 ms returns as 12000.
        assertEquals(account.getMtime().getMillis() / 1000 * 1000, read.getMillis());

        // The interceptor wraps a proxy Executor whose every call returns 1, so the update needs
        // no database. Only the interceptor's effect on the parameter is observed.
        Executor executor = (Executor) new SaveOrUpdateInteceptor().plugin(Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Executor.class}, (proxy, method, args) -> 1));
        Configuration configuration = new Configuration();
        // The version starts as a null Long. The expected 1 afterwards shows a null version starts
        // at 1 and that a Long version type is handled.
        LongVersioned versioned = new LongVersioned();
        executor.update(new MappedStatement.Builder(configuration, "update", new StaticSqlSource(configuration, "UPDATE t"),
                SqlCommandType.UPDATE).build(), versioned);
        assertEquals(Long.valueOf(1), versioned.getVersion());
    }

    /**
     * Minimal parameter bean with a Long version property, used to check the interceptor against a
     * version type other than Integer.
     */
    public static class LongVersioned {
        private Long version;

        public Long getVersion() {
            return version;
        }

        public void setVersion(Long version) {
            this.version = version;
        }
    }
}
