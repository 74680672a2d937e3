package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.table.model.FiOutTicket;
import com.sylalio.payment.table.model.FiXianxiaRecharge;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface ITicketService {



    /**
     * amount is an Integer while sxfFee is a BigDecimal; the method returns an Integer.
     */
    public Integer cashout(FiOutTicket outTicket,Integer amount,BigDecimal sxfFee,String orderNo,List<PayBean> queList);

    public Integer cashout(FiOutTicket outTicket,Integer amount,BigDecimal sxfFee,String orderNo,List<PayBean> queList,Boolean justRecord);

    public String parseTicketDesc(Map<String,String > params);

    /**
     * Creates and returns the outgoing ticket for the recharge.
     */
    public FiOutTicket recharge(Integer userId, Byte btype, String code, String bankCode, BigDecimal payAmount, FiXianxiaRecharge xianxiaRecharge, List<PayBean> queList);


    }
