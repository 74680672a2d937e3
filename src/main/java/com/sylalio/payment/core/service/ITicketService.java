package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.table.model.FiOutTicket;
import com.sylalio.payment.table.model.FiXianxiaRecharge;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Ticket operations: two cashout overloads that return an Integer, a parser that builds a
 * description String from a parameter map, and recharge, which returns a FiOutTicket.
 */
public interface ITicketService {



    /**
     * freeTimes is an Integer while freeMoney is a BigDecimal; the method returns an Integer.
     */
    public Integer cashout(FiOutTicket outTicket,Integer freeTimes,BigDecimal freeMoney,String isPrjPay,List<PayBean> queList);

    /**
     * Adds isFundTrust to the overload above, matching the isFundTrust overloads of
     * ICashoutApplyService.deal and IPayAccountService.cashout.
     */
    public Integer cashout(FiOutTicket outTicket,Integer freeTimes,BigDecimal freeMoney,String isPrjPay,List<PayBean> queList,Boolean isFundTrust);

    public String parseTicketDesc(Map<String,String > params);

    public FiOutTicket recharge(Integer ticketId, Byte ticketStatus, String outId, String callBackStr, BigDecimal amount, FiXianxiaRecharge xianxiaRecharge, List<PayBean> queList);


    }
