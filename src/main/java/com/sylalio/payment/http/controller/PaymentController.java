/*
 * Maps five payment endpoints under payment/ onto IPayService. Each handler binds a PayBean from
 * request parameters, creates a new empty list of PayBean for the call and passes both to one
 * service method. The list is not read here afterwards and is not shared between requests. If the
 * service returns, the reply is always "boolen" "1" with 处理成功, and any exception the service
 * throws propagates out of the handler. Only directPay and pay echo a service result, under
 * payorderno.
 */
package com.sylalio.payment.http.controller;

import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IPayService;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("payment")
public class PaymentController {

    @Autowired
    private IPayService payService;

    @ResponseBody
    @RequestMapping(value = "directPay")
    public Map<String, String> directPay(PayBean payBean)
        throws IllegalAccessException, InvocationTargetException {

        List<PayBean> queList = new ArrayList<>();
        // The returned id goes through getJsonStrMap, so a null or empty id leaves payorderno out
        // of the reply.
        String orderId = payService.directPayWithQueue(payBean, queList);
        return getJsonStrMap("1", "处理成功", orderId);
    }
    
    @ResponseBody
    @RequestMapping(value = "pay")
    public Map<String, String> pay(PayBean payBean)
        throws IllegalAccessException, InvocationTargetException {

        List<PayBean> queList = new ArrayList<>();
        String orderNo = payService.payWithQueue(payBean, queList);
        return getJsonStrMap("1", "处理成功", orderNo);
    }

    @ResponseBody
    @RequestMapping(value = "moneyPay")
    public Map<String, String> moneyPay(PayBean payBean)
        throws IllegalAccessException, InvocationTargetException {
        List<PayBean> queList = new ArrayList<>();
        // No result is taken from the service here; the empty order number makes getJsonStrMap
        // omit payorderno.
        payService.moneyPayWithQueue(payBean, queList);
        return getJsonStrMap("1", "处理成功", "");
    }

    @ResponseBody
    @RequestMapping(value = "dealCashout")
    public Map<String, String> dealCashout(PayBean payBean)
        throws IllegalAccessException, InvocationTargetException {
        List<PayBean> queList = new ArrayList<>();
        payService.cashoutWithQueue(payBean, queList);
        return getJsonStrMap("1", "处理成功", "");
    }

    @ResponseBody
    @RequestMapping(value = "dealXianxia")
    public Map<String, String> dealXianxia(PayBean payBean) {
        List<PayBean> queList = new ArrayList<>();
        payService.dealXianxiaWithQueue(payBean, queList);
        return getJsonStrMap("1", "处理成功", "");
    }

    /**
     * Builds the reply map with the keys boolen and message, adding payorderno only when Spring's
     * StringUtils.isEmpty is false. For ("1", "处理成功", "") the map has two entries; for an order
     * number "P1" it has three.
     */
    private Map<String, String>
        getJsonStrMap(String status, String msg, String payOrderNo) {
        Map<String, String> retMap = new HashMap<>();
        retMap.put("boolen", status);
        retMap.put("message", msg);
        if(!StringUtils.isEmpty(payOrderNo)){
            retMap.put("payorderno", payOrderNo);
        }
      return retMap;
    }
}
