/*
 * Creates payment orders: the direct and normal payments return a String, rollout and getPayOrder
 * return a FiPayOrder, and moneyPay creates a top-up order.
 */
package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.table.model.FiPayOrder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface IPayOrderService {

    public String directPayOrder(PayBean payBean, List<PayBean> queList);

    public String payOrder(PayBean payBean, List<PayBean> queList);

    public FiPayOrder rollout(int userId, String outOrderNo, BigDecimal amount, String desc, String apiId);

    /**
     * Takes the same leading arguments as rollout, plus a String map of extra parameters.
     */
    public FiPayOrder getPayOrder(int userId, String outOrderNo, BigDecimal amount, String desc, String apiId, Map<String, String> params);

    //钱包充值创建充值订单
    public void moneyPay(PayBean payBean, List<PayBean> queList);

}
