/*
 * Builds and sends a plain-text error mail and logs objects as JSON. errorRemind puts the caller's
 * description, the JSON form of the given data and the throwable's stack trace into the mail body.
 * It reads the recipients, sender and subject from the properties bean xhhPayCommonConfig and
 * sends the mail through the mailSender bean. writeMessage writes an object between two banner
 * lines at info level.
 */
package com.sylalio.payment.common.error.util;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.framework.spring.SourceTemplate;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.util.StringUtils;

public class LogAndMailUtil {

    private static final Log log = LogFactory.getLog(LogAndMailUtil.class);

    public static void errorRemind(String title, Object obj, Throwable e, String errorMsg) {
        StringWriter sw = null;
        PrintWriter pw = null;
        if (e != null) {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            try {
                e.printStackTrace(pw);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        String dataStr = null;
        try {
            // If serialization fails, the error is printed and dataStr stays null, so the mail
            // body shows the text null in place of the data.
            dataStr = GsonUtil.fromObjToJson(obj);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Properties p = (Properties) SourceTemplate.getBean("xhhPayCommonConfig");
        String mailsStr = p.getProperty("mailist");
        // mailist is a comma-separated address list; each piece becomes one recipient exactly as
        // written, surrounding spaces included.
        String[] mails = mailsStr.split(",");
        SimpleMailMessage mail = new SimpleMailMessage();
        mail.setTo(mails);
        String mailFrom = p.getProperty("mailFrom");
        mail.setFrom(mailFrom);
        String errorMailTitle = p.getProperty("errorMailTitle");
        mail.setSubject(errorMailTitle);
        StringBuffer sb = new StringBuffer();
        sb.append("出错地方描述：" + title + "\r\n");
        sb.append("出错的数据：" + "\r\n");
        sb.append(dataStr);
        sb.append("\r\n");
        sb.append("出错的原因：" + "\r\n");
        // A stack trace takes precedence over errorMsg. The message text is used only when no
        // throwable was passed, and if both are absent the reason section stays empty.
        if (sw!=null) {
            sb.append(sw.toString());
        }else if (!StringUtils.isEmpty(errorMsg)) {
            sb.append(errorMsg);
        }
        mail.setText(sb.toString());
        JavaMailSender sender = (JavaMailSender) SourceTemplate.getBean("mailSender");
        sender.send(mail);
        if (pw != null) {
            pw.close();
        }

    }

    public static void writeMessage(Object obj) {
        // Null objects are skipped, and the JSON is built only when info logging is enabled.
        if (obj != null && log.isInfoEnabled()) {
            log.info("####################################数据Start########################################");
            String dataStr = GsonUtil.fromObjToJson(obj);
            log.info(dataStr);
            log.info("####################################数据End##########################################");
            log.info("\r\n");
        }

    }

}
