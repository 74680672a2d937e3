/*
 * Turns an exception kept in the HTTP session into a JSON error reply, using the errorCode request
 * parameter as the session attribute key. The reply always carries "boolen" "0". Only a non-null
 * message from a ServiceException or XhhHttpClientException replaces the generic 系统错误！ text; every
 * other exception gets that text.
 */
package com.sylalio.payment.http.controller;

import com.sylalio.framework.exception.ServiceException;
import com.sylalio.framework.exception.XhhHttpClientException;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("error")
public class ErrorController {

    @RequestMapping(value="view")
    @ResponseBody
    public Map<String,String> view(@RequestParam("errorCode") String errorCode,HttpSession session) {
        // The stored attribute must be an Exception or absent; any other type fails this cast.
        Exception ex = (Exception) session.getAttribute(errorCode);
        Map<String,String> retMap = new HashMap<String,String>();
        retMap.put("boolen", "0");
        String errorMsg = "系统错误！";
        
        if(null != ex) {
            if(ex instanceof ServiceException
                || ex instanceof XhhHttpClientException) {
                if(ex.getMessage() != null){
                    errorMsg = ex.getMessage();
                }
            }
        }
        
        retMap.put("message", errorMsg);
        // The attribute is removed after reading, so a second call with the same code finds
        // nothing and gets the generic message.
        session.removeAttribute(errorCode);
        return retMap;
    }
    
}
