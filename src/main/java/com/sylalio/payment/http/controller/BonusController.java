/*
 * Exposes one JSON endpoint, bonus/getFinanceAccount, that checks the request with XhhRequestUtil.
 * It then passes a UserAccountBean bound from request parameters to IFinanceAccountService. On
 * success the service's map is returned unchanged. On either failed check the method builds its
 * own map with "boolen" set to "0" and a message, and the service is not called.
 */
package com.sylalio.payment.http.controller;

import com.sylalio.framework.httpclient.util.XhhRequestUtil;
import com.sylalio.payment.core.bean.UserAccountBean;
import com.sylalio.payment.core.service.IFinanceAccountService;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/***
 * 红包查询接口
 */
@Controller
@RequestMapping("bonus")
public class BonusController {

    @Autowired
    private IFinanceAccountService financeAccountService;

    @ResponseBody
    @RequestMapping(value = "getFinanceAccount")
    public Map<String, Object> getFinanceAccount(HttpServletRequest req,
        UserAccountBean uaBean)
            throws IllegalAccessException, InvocationTargetException {
        Map<String, Object> map = new HashMap<String, Object>();
        // 验证报头
        if (!XhhRequestUtil.validateReqForBouns(req)) {
            map.put("message", "验证系统报头报错");
            map.put("boolen", "0");
            return map;
        }
        
        // Runs only after the header check passes. Spring's StringUtils.isEmpty treats null and ""
        // as empty, so a uids value of " " still reaches the service, while a missing uids yields
        // the 参数为空 reply.
        if (uaBean != null && !StringUtils.isEmpty(uaBean.getUids())) {
            return financeAccountService.getFinanceAccount(uaBean);
        }
        map.put("message", "参数为空");
        map.put("boolen", "0");
        return map;
    }
}
