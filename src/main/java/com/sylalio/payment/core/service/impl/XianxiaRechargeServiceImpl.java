/*
 * Settles an offline recharge record, normally entered through deal or callBackNotify.
 * callBackNotify checks the requested status, locks the record row and confirms it is still in a
 * dealing state before doDeal runs. doDeal writes the outcome onto the record. On a success status
 * it splits the entered serial numbers into amounts, creates and settles one ticket per serial
 * number, and credits each ticket's amount to its user. It also appends one callback bean per
 * ticket to the caller-supplied queue list, which ticketService.recharge also receives.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.date.util.DateTimeUtil;
import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.payment.common.constant.PaymentConstant;
import com.sylalio.payment.common.redis.service.INumberGenerator;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.query.mapper.FiOutTicketQueryMapper;
import com.sylalio.payment.core.service.IPayAccountService;
import com.sylalio.payment.core.service.ITicketService;
import com.sylalio.payment.core.service.IXianxiaRechargeService;
import com.sylalio.payment.table.mapper.FiOutTicketMapper;
import com.sylalio.payment.table.mapper.FiXianxiaRechargeMapper;
import com.sylalio.payment.table.model.FiOutTicket;
import com.sylalio.payment.table.model.FiXianxiaRecharge;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class XianxiaRechargeServiceImpl implements IXianxiaRechargeService {

    @Autowired
    private FiXianxiaRechargeMapper fiXianxiaRechargeMapper;

    @Autowired
    private FiOutTicketQueryMapper fiOutTicketQueryMapper;

    @Autowired
    private FiOutTicketMapper fiOutTicketMapper;

    @Autowired
    private INumberGenerator numberGenerator;

    @Autowired
    private ITicketService ticketService;

    @Autowired
    private IPayAccountService payAccountService;

    @Override
    public void doDeal(PayBean payBean, List<PayBean> queList) {
        // The record is written before the status check, so failed and track statuses still store
        // the number, amount, explanation, status and dealer; only the two success statuses go on
        // to create tickets.
        this.updateXianxiaRechargeRecord(payBean);
        //更新充值记录
        if (!PaymentConstant.STATUS_SUCCESS.equals(payBean.getDealStatus()) && !PaymentConstant.STATUS_QFX_SUCCESS.equals(payBean.getDealStatus())) {
            return;
        }

        // A QFX success finishes tickets with its own finished status; any other success uses the
        // ordinary ticket finished status.
        Byte ticket_finished = PaymentConstant.TICKET_STATUS_FINISHED;
        if (PaymentConstant.STATUS_QFX_SUCCESS.equals(payBean.getDealStatus())) {
            ticket_finished = PaymentConstant.STATUS_QFX_FINISHED;
        }

        //格式：流水号1:金额1,流水号2:金额2,...；只有一个流水号且无金额时使用实际金额
        String xianxiaRechargeNo = payBean.getXianxiaRechargeNo();
        String[] rechargeNos = null;
        if (!StringUtils.isEmpty(xianxiaRechargeNo)) {
            // Full-width commas and colons are turned into ASCII ones so that both kinds of input
            // split the same way.
            xianxiaRechargeNo = xianxiaRechargeNo.replaceAll("，", ",");
            xianxiaRechargeNo = xianxiaRechargeNo.replaceAll("：", ":");

            rechargeNos = xianxiaRechargeNo.split(",");

            // Example: a single entry "A001" with realAmount 2000 becomes "A001:20.00", since 2000
            // / 100 = 20.00 at scale 2.
            if (rechargeNos.length == 1) {
                if (rechargeNos[0] != null && !rechargeNos[0].contains(":")) {
                    rechargeNos[0] += ":" + payBean.getRealAmount().divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_UP);
                }
            }
        }

        List<FiOutTicket> fiOutTicketList = new ArrayList<>();

        BigDecimal totalAmount = BigDecimal.ZERO;
        // Entered amounts are in whole units with decimals, while realAmount is in hundredths, so
        // each amount is scaled by 100 before summing.
        for (String rechargeNo : rechargeNos) {
            String[] params = rechargeNo.split(":");
            totalAmount = totalAmount.add(BigDecimal.valueOf(Double.valueOf(params[1])).multiply(BigDecimal.valueOf(100L)));
        }

        // Example: "A001:12.5,B002:7.5" sums to 1250 + 750 = 2000, which passes only when
        // realAmount is 2000. The check runs before any ticket is written.
        if (totalAmount.compareTo(payBean.getRealAmount()) != 0) {
            ExceptionHelp.throwServiceException("输入的每个订单的金额总和"+
                    totalAmount.divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_UP)+"元)与实际金额"+
                    payBean.getRealAmount().divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_UP)+"'元)不符，格式应该为(流水号1:金额1,流水号2:金额2,...)，处理失败");
        }


        FiXianxiaRecharge fiXianxiaRecharge = fiXianxiaRechargeMapper.selectByPrimaryKey(payBean.getRechargeId());
        // The loop splits and scales each entry again, in the same way as the sum loop, so each
        // ticket gets that entry's own amount.
        for (String rechargeNo : rechargeNos) {
            String[] params = rechargeNo.split(":");
            BigDecimal amount = BigDecimal.valueOf(Double.valueOf(params[1])).multiply(BigDecimal.valueOf(100L));
            //如果有银行，则判断流水号是否已处理过
            if (!StringUtils.isEmpty(fiXianxiaRecharge.getBank())) {
                // A serial number already stored on an out ticket is refused; this lookup only
                // runs when the record has a bank.
                List<FiOutTicket> fiOutTickets = fiOutTicketQueryMapper.selectByOutId(params[0]);
                if (fiOutTickets != null && !fiOutTickets.isEmpty()) {
                    ExceptionHelp.throwServiceException("这笔流水号" + params[0] + "已经处理过了");
                }
            }

            //流水记录
            FiOutTicket fiOutTicket = this.saveTicketOutRecord(fiXianxiaRecharge, amount);
            //更新券
            FiOutTicket fiOutTicketret = ticketService.recharge(fiOutTicket.getId(), ticket_finished, params[0], "",
                    amount, fiXianxiaRecharge, queList);
            // Tickets are collected so that account credits and callbacks happen only after every
            // entry has produced a ticket.
            fiOutTicketList.add(fiOutTicketret);
        }
        //update user amount
        if (!fiOutTicketList.isEmpty()) {
            for (FiOutTicket fiOutTicket : fiOutTicketList) {
                // Each returned ticket's uid and amount are credited, so one recharge split over
                // several serial numbers gives several credits.
                payAccountService.addCashoutAmount(fiOutTicket.getUid(), fiOutTicket.getAmount());
            }
        }

        for (FiOutTicket fiOutTicket : fiOutTicketList) {
            PayBean callBackBean = new PayBean();
            callBackBean.setUid(fiOutTicket.getUid().toString());
            callBackBean.setRealAmount(fiOutTicket.getAmount());
            callBackBean.setXianxiaRechargeNo(fiOutTicket.getTicketNo());
            // Every callback bean carries the same callback flag, the new ticket's number and id,
            // and the original recharge and api ids.
            callBackBean.setIsCallBack("4");
            callBackBean.setTicketId(fiOutTicket.getId());
            callBackBean.setRechargeId(payBean.getRechargeId());
            callBackBean.setApiId(payBean.getApiId());
            queList.add(callBackBean);
        }
    }

    @Override
    public void deal(PayBean payBean, List<PayBean> queList) {
        // This is a plain read that only checks the record exists; the locked read and the state
        // check happen in callBackNotify.
        FiXianxiaRecharge fiXianxiaRecharge = fiXianxiaRechargeMapper.selectByPrimaryKey(payBean.getRechargeId());
        if (fiXianxiaRecharge == null) {
            ExceptionHelp.throwServiceException("数据不存在，线下充值处理失败");
        }

        this.callBackNotify(payBean, queList);
    }


    @Override
    public void callBackNotify(PayBean payBean, List<PayBean> queList) {
        Byte dealStatus = payBean.getDealStatus();
        // Only the two success statuses, failed and track are accepted; any other status stops
        // processing before the row is locked.
        if (!(PaymentConstant.STATUS_QFX_SUCCESS.equals(dealStatus) || PaymentConstant.STATUS_SUCCESS.equals(dealStatus)
                || PaymentConstant.STATUS_FAILED.equals(dealStatus) || PaymentConstant.STATUS_TRACK.equals(dealStatus))) {
            ExceptionHelp.throwServiceException("充值处理状态错误");
        }
        // Reads the row under a lock, so the dealing-state check below and the later update cannot
        // interleave with another call for the same recharge.
        FiXianxiaRecharge fiXianxiaRecharge = fiXianxiaRechargeMapper.selectByPrimaryKeyForUpdate(payBean.getRechargeId());
        if (fiXianxiaRecharge == null) {
            ExceptionHelp.throwServiceException("充值记录数据不存在");
        }
        // The record must still be in one of the dealing states; read under the row lock, this
        // prevents the same recharge from being handled twice, also by two concurrent callbacks.
        if (!(PaymentConstant.STATUS_SUCCESS_DEALING.equals(fiXianxiaRecharge.getStatus()) || PaymentConstant.STATUS_FAILED_DEALING.equals(fiXianxiaRecharge.getStatus())
                || PaymentConstant.STATUS_TRACK_DEALING.equals(fiXianxiaRecharge.getStatus()))) {
            ExceptionHelp.throwServiceException("充值记录数据已经处理过了");
        }
        this.doDeal(payBean, queList);

    }

    private void updateXianxiaRechargeRecord(PayBean payBean) {
        // Reads the same row again under lock, then overwrites number, real amount, status, dealer
        // and deal time. The explanation is changed only when a non-empty one is supplied.
        FiXianxiaRecharge fiXianxiaRecharge = fiXianxiaRechargeMapper.selectByPrimaryKeyForUpdate(payBean.getRechargeId());
        fiXianxiaRecharge.setNo(payBean.getXianxiaRechargeNo());
        fiXianxiaRecharge.setRealAmount(payBean.getRealAmount());
        if (!StringUtils.isEmpty(payBean.getXianxiaRechargeExplain())) {
            fiXianxiaRecharge.setExplain(payBean.getXianxiaRechargeExplain());
        }
        // This stores the incoming deal status, and callBackNotify's dealing-state check compares
        // later calls against it.
        fiXianxiaRecharge.setStatus(payBean.getDealStatus());
        fiXianxiaRecharge.setDealUid(payBean.getDealUid());
        fiXianxiaRecharge.setDealTime(DateTimeUtil.getNowSeconds());
        fiXianxiaRechargeMapper.updateByPrimaryKey(fiXianxiaRecharge);
    }

    private FiOutTicket saveTicketOutRecord(FiXianxiaRecharge fiXianxiaRecharge, BigDecimal amount) {
        FiOutTicket fiOutTicket = new FiOutTicket();
        // Each ticket gets a newly generated number with the "OUTTK" prefix.
        fiOutTicket.setTicketNo(numberGenerator.recordNoGen("OUTTK", 7));
        fiOutTicket.setUid(fiXianxiaRecharge.getUid());
        fiOutTicket.setAmount(amount);
        fiOutTicket.setFee(BigDecimal.ZERO);
        fiOutTicket.setChannel(fiXianxiaRecharge.getChannel());//充值渠道一起记录
        // New tickets start as to-do with zero fee, marked as incoming, and copy the bank, account
        // number and channel from the recharge record.
        fiOutTicket.setStatus(PaymentConstant.STATUS_TODO);
        fiOutTicket.setIsRepayIn(fiXianxiaRecharge.getIsRepayIn());
        fiOutTicket.setInOrOut(PaymentConstant.IN);
        fiOutTicket.setSubBank(fiXianxiaRecharge.getBank());
        fiOutTicket.setOutAccountNo(fiXianxiaRecharge.getAccountNo());
        // The account id is copied only when it is an effective integer; otherwise the out-account
        // id is left unset.
        if (DigitalUtil.isEffectiveInteger(fiXianxiaRecharge.getAccountId())) {
            fiOutTicket.setOutAccountId(fiXianxiaRecharge.getAccountId().toString());
        }
        fiOutTicket.setXianxiaId(fiXianxiaRecharge.getId());
        fiOutTicket.setBak(fiXianxiaRecharge.getBak());
        //投资项目
        String desc = "";
        // The ticket description is built from these parameters. bankName is always included, and
        // a deposit project takes precedence over a zhr_re project.
        Map<String, String> params = new HashMap<>();
        params.put("bankName", fiXianxiaRecharge.getBankName());
        if (DigitalUtil.isEffectiveInteger(fiXianxiaRecharge.getDepositPrjId())) {
            params.put("deposit_prj_id", fiXianxiaRecharge.getDepositPrjId().toString());
            // A missing zhr_re_type is sent as an empty string, so the key is always present
            // whenever a project id is.
            if(fiXianxiaRecharge.getZhrReType()!=null){
                params.put("zhr_re_type", fiXianxiaRecharge.getZhrReType().toString());
            }else{
                params.put("zhr_re_type", "");
            }
        } else if (DigitalUtil.isEffectiveInteger(fiXianxiaRecharge.getZhrRePrjId())) {
            params.put("zhr_re_prj_id", fiXianxiaRecharge.getZhrRePrjId().toString());
            if(fiXianxiaRecharge.getZhrReType()!=null){
                params.put("zhr_re_type", fiXianxiaRecharge.getZhrReType().toString());
            }else{
                params.put("zhr_re_type", "");
            }
        }
        desc = ticketService.parseTicketDesc(params);
        fiOutTicket.setTicketDesc(desc);
        if(fiXianxiaRecharge.getClientType()!=null){
            fiOutTicket.setClientType(fiXianxiaRecharge.getClientType());
        }

        // The inserted ticket is returned, and the caller passes its getId() to
        // ticketService.recharge.
        fiOutTicketMapper.insert(fiOutTicket);
        return fiOutTicket;
    }
}
