/*
 * Records cash-out and recharge tickets and passes the balance moves to the account service. Each
 * cashout overload stores a finished outgoing ticket and sends amount plus all fees to
 * payAccountService.cashout. It does not pay the fee itself: it appends a fee PayBean to the
 * caller's queList for the caller to process. recharge takes a pending ticket to its final status
 * and, unless the status is failed, credits the user through submitRecharge. It pays the fee at
 * once and sets the first-recharge flags, and project-linked recharges also raise project totals
 * through tradeService and write recharge records. parseTicketDesc turns a parameter map into
 * newline-separated text.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.date.util.DateTimeUtil;
import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.framework.spring.SourceTemplate;
import com.sylalio.payment.common.constant.PaymentConstant;
import com.sylalio.payment.common.redis.service.INumberGenerator;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.query.mapper.FiUserRegisterSourceQueryMapper;
import com.sylalio.payment.core.service.IActivityPoolService;
import com.sylalio.payment.core.service.IFinanceApplyService;
import com.sylalio.payment.core.service.IPayAccountService;
import com.sylalio.payment.core.service.ITicketService;
import com.sylalio.payment.core.service.ITradeService;
import com.sylalio.payment.table.mapper.FiCashoutApplyMapper;
import com.sylalio.payment.table.mapper.FiOutTicketMapper;
import com.sylalio.payment.table.mapper.FiPrjPaySummaryMapper;
import com.sylalio.payment.table.mapper.FiPrjRechargeRecordMapper;
import com.sylalio.payment.table.mapper.FiUserRecommedMapper;
import com.sylalio.payment.table.mapper.FiUserRegisterSourceMapper;
import com.sylalio.payment.table.model.FiCashoutApply;
import com.sylalio.payment.table.model.FiOutTicket;
import com.sylalio.payment.table.model.FiPrjPaySummary;
import com.sylalio.payment.table.model.FiPrjRechargeRecord;
import com.sylalio.payment.table.model.FiUserRecommed;
import com.sylalio.payment.table.model.FiUserRegisterSource;
import com.sylalio.payment.table.model.FiXianxiaRecharge;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TicketServiceImpl implements ITicketService {
	@Autowired
	private IPayAccountService payAccountService;
	@Autowired
	private INumberGenerator numberGenerator;
	@Autowired
	private ITradeService tradeService;
	@Autowired
	private IFinanceApplyService financeApplyService;
	@Autowired
	private IActivityPoolService activityPoolService;
	@Autowired
	private FiOutTicketMapper fiOutTicketMapper;
	@Autowired
	private FiPrjRechargeRecordMapper fiPrjRechargeRecordMapper;
	@Autowired
	private FiUserRecommedMapper fiUserRecommedMapper;
	@Autowired
	private FiUserRegisterSourceQueryMapper fiUserRegisterSourceQueryMapper;
	@Autowired
	private FiUserRegisterSourceMapper fiUserRegisterSourceMapper;
	@Autowired
	private FiCashoutApplyMapper fiCashoutApplyMapper;
	@Autowired
	private FiPrjPaySummaryMapper fiPrjPaySummaryMapper;

	/**
	 * 提现
	 */
	@Override
	public Integer cashout(FiOutTicket fiOutTicket, Integer freeTimes, BigDecimal freeMoney, String isPrjPay,List<PayBean> queList) {
		// The account check runs before anything is written, so a check that throws leaves no
		// ticket row behind.
		payAccountService.checkUserAccount(fiOutTicket.getUid().toString(),false);
		// The ticket number comes from the shared generator with prefix "OUTTK"; the ticket is
		// stored as already finished, with the current time as its verify time.
		fiOutTicket.setTicketNo(numberGenerator.recordNoGen("OUTTK", 7));
		fiOutTicket.setInOrOut(PaymentConstant.OUT);
		fiOutTicket.setStatus(PaymentConstant.TICKET_STATUS_FINISHED);
		fiOutTicket.setVerifytime(DateTimeUtil.getNowSeconds());
		// The same ticket object is inserted here, and its id is read again for the fee PayBean's
		// objId and for the return value.
		fiOutTicketMapper.insert(fiOutTicket);

		// The sum passed to the account is the amount plus all three fees, each run through
		// getEffectiveBigDecimal first; for example amount 1000, fee 2, guarantee fee 5 and
		// advisor fee 3 give 1010.
		BigDecimal money = DigitalUtil.getEffectiveBigDecimal(fiOutTicket.getAmount())
				 .add(DigitalUtil.getEffectiveBigDecimal(fiOutTicket.getFee()))
				 .add(DigitalUtil.getEffectiveBigDecimal(fiOutTicket.getGuaranteeFee()))
				 .add(DigitalUtil.getEffectiveBigDecimal(fiOutTicket.getAdvisorFee()));
		payAccountService.cashout(fiOutTicket.getUid(), money, fiOutTicket,freeTimes, freeMoney,  isPrjPay);
		// The platform account is the default fee receiver; it changes only in the project-linked
		// case below.
		String feeAccountId = PaymentConstant.PLAT_ACCOUNT_ID;
		Integer cashoutId = fiOutTicket.getCashoutId();			
		FiCashoutApply fiCashoutApply = fiCashoutApplyMapper.selectByPrimaryKey(cashoutId);
		// If the ticket's cashoutId has no apply row, or the apply has no effective project id,
		// the default account is kept.
		if(fiCashoutApply != null && DigitalUtil.isEffectiveInteger(fiCashoutApply.getPrjId())){//表明不是基金类提现
			Integer prjId = fiCashoutApply.getPrjId();
			FiPrjPaySummary fiPrjPaySummary = fiPrjPaySummaryMapper.selectByPrimaryKey(prjId);
			if(fiPrjPaySummary != null && "1".equals(fiPrjPaySummary.getGuaranteeFeeType())){//云起融基金类产品
				// The account is read from the "xhhPayCommonConfig" properties bean at call time;
				// if the key is absent, Properties.getProperty returns null and that becomes the
				// receiver.
				Properties p = (Properties) SourceTemplate.getBean("xhhPayCommonConfig");
				feeAccountId = p.getProperty("YQRPlatformFeeAccount");
			}
		}
		BigDecimal fee = fiOutTicket.getFee();
		// The fee is only queued here, with objType "13" and the cashout id. Nothing moves until
		// the caller processes queList, and a fee that is not effective adds no entry.
		if(DigitalUtil.isEffectiveBigDecimal(fee)){
			PayBean feePayBean = new PayBean();
			feePayBean.setToUser(feeAccountId);
			feePayBean.setChgAmount(fee);
			feePayBean.setUid(fiOutTicket.getUid().toString());
			feePayBean.setObjType("13");
			feePayBean.setObjId(fiOutTicket.getId().toString());
			feePayBean.setCashId(fiOutTicket.getCashoutId());
			queList.add(feePayBean);

		}
		// The return value is the id of the ticket inserted above.
		return fiOutTicket.getId();
	}

	/**
	 * 提现
	 */
	@Override
	public Integer cashout(FiOutTicket fiOutTicket, Integer freeTimes, BigDecimal freeMoney, String isPrjPay,List<PayBean> queList,Boolean isFundTrust) {
		// Follows the same steps as the five-argument overload; the only difference is that
		// isFundTrust is forwarded to payAccountService.cashout.
		payAccountService.checkUserAccount(fiOutTicket.getUid().toString(),false);
		fiOutTicket.setTicketNo(numberGenerator.recordNoGen("OUTTK", 7));
		fiOutTicket.setInOrOut(PaymentConstant.OUT);
		fiOutTicket.setStatus(PaymentConstant.TICKET_STATUS_FINISHED);
		fiOutTicket.setVerifytime(DateTimeUtil.getNowSeconds());
		fiOutTicketMapper.insert(fiOutTicket);

		BigDecimal money = DigitalUtil.getEffectiveBigDecimal(fiOutTicket.getAmount())
				.add(DigitalUtil.getEffectiveBigDecimal(fiOutTicket.getFee()))
				.add(DigitalUtil.getEffectiveBigDecimal(fiOutTicket.getGuaranteeFee()))
				.add(DigitalUtil.getEffectiveBigDecimal(fiOutTicket.getAdvisorFee()));
		payAccountService.cashout(fiOutTicket.getUid(), money, fiOutTicket,freeTimes, freeMoney,  isPrjPay,isFundTrust);
		String feeAccountId = PaymentConstant.PLAT_ACCOUNT_ID;
		Integer cashoutId = fiOutTicket.getCashoutId();
		FiCashoutApply fiCashoutApply = fiCashoutApplyMapper.selectByPrimaryKey(cashoutId);
		if(fiCashoutApply != null && DigitalUtil.isEffectiveInteger(fiCashoutApply.getPrjId())){//表明不是基金类提现
			Integer prjId = fiCashoutApply.getPrjId();
			FiPrjPaySummary fiPrjPaySummary = fiPrjPaySummaryMapper.selectByPrimaryKey(prjId);
			if(fiPrjPaySummary != null && "1".equals(fiPrjPaySummary.getGuaranteeFeeType())){//云起融基金类产品
				Properties p = (Properties) SourceTemplate.getBean("xhhPayCommonConfig");
				feeAccountId = p.getProperty("YQRPlatformFeeAccount");
			}
		}
		BigDecimal fee = fiOutTicket.getFee();
		if(DigitalUtil.isEffectiveBigDecimal(fee)){
			PayBean feePayBean = new PayBean();
			feePayBean.setToUser(feeAccountId);
			feePayBean.setChgAmount(fee);
			feePayBean.setUid(fiOutTicket.getUid().toString());
			feePayBean.setObjType("13");
			feePayBean.setObjId(fiOutTicket.getId().toString());
			feePayBean.setCashId(fiOutTicket.getCashoutId());
			queList.add(feePayBean);

		}
		return fiOutTicket.getId();
	}

	/**
	 * 充值
	 */
	@Override
	public FiOutTicket recharge(Integer ticketId, Byte ticketStatus, String out_id, String call_back_str,
			BigDecimal amount, FiXianxiaRecharge fiXianxiaRecharge,List<PayBean> queList ) {
		// The ticket is loaded with the mapper's for-update select, and the later status check and
		// update work on this loaded row.
		FiOutTicket fiOutTicket = fiOutTicketMapper.selectByPrimaryKeyForUpdate(ticketId);
		if (fiOutTicket == null) {
			ExceptionHelp.throwServiceException("调用异常，数据不存在");
		}
		// Only the QFX-finished, failed and ticket-finished statuses are accepted; any other
		// target status raises a service exception before anything changes.
		if (!PaymentConstant.STATUS_QFX_FINISHED.equals(ticketStatus)
				&& !PaymentConstant.STATUS_FAILED.equals(ticketStatus)
				&& !PaymentConstant.TICKET_STATUS_FINISHED.equals(ticketStatus)) {// 暂不支持
			ExceptionHelp.throwServiceException("参数异常");
		}
		if (!PaymentConstant.STATUS_TODO.equals(fiOutTicket.getStatus())) {// 已经处理过，重复调用
			return null;
		}
		fiOutTicket.setStatus(ticketStatus);
		fiOutTicket.setVerifytime(DateTimeUtil.getNowSeconds());
		// An empty out_id keeps the stored one, but call_back_str always overwrites, even with
		// null.
		if (!StringUtils.isEmpty(out_id)) {
			fiOutTicket.setOutId(out_id);
		}
		fiOutTicket.setCallBackStr(call_back_str);
		// The passed amount replaces the stored one only when effective; otherwise it falls back
		// to the stored amount after the update, so a callback with null amount on a 500 ticket
		// goes on with 500.
		if (DigitalUtil.isEffectiveBigDecimal(amount)) {
			fiOutTicket.setAmount(amount);
		}
		fiOutTicketMapper.updateByPrimaryKey(fiOutTicket);
		if (!DigitalUtil.isEffectiveBigDecimal(amount)) {
			amount = fiOutTicket.getAmount();
		}

		// Project updates run for both finished statuses. On those paths fiXianxiaRecharge is
		// dereferenced without a null check, so callers must supply it.
		if (PaymentConstant.STATUS_QFX_FINISHED.equals(ticketStatus)
				|| PaymentConstant.TICKET_STATUS_FINISHED.equals(ticketStatus) ) {
			//用户备用措施充值
			if(DigitalUtil.isEffectiveInteger(fiXianxiaRecharge.getDepositPrjId())){
				// The "yilian" channel is rejected for deposit and zhr project recharges; by this
				// point the ticket row has already been updated in this call.
				if("yilian".equals(fiOutTicket.getChannel())){
					ExceptionHelp.throwServiceException("该类充值不支持该方式");
				}
				tradeService.depositRecharge(fiXianxiaRecharge.getDepositPrjId(), amount);
			}
			if(DigitalUtil.isEffectiveInteger(fiXianxiaRecharge.getZhrRePrjId())){
				if("yilian".equals(fiOutTicket.getChannel())){
					ExceptionHelp.throwServiceException("该类充值不支持该方式");
				}
				tradeService.zrRecharge(fiXianxiaRecharge.getZhrRePrjId(), amount);
				if(fiXianxiaRecharge.getZhrReType() != null && fiXianxiaRecharge.getZhrReType().intValue()==-1){//这表示同时支付多种费用
					// In the multi-fee case each key of the project's fee map becomes its own
					// confirmed record, with the map value as its amount rather than the recharge
					// amount.
					Map<String,BigDecimal> feeMap = financeApplyService.getFee(fiXianxiaRecharge.getZhrRePrjId());
					for(String key:feeMap.keySet()){
						if("9999".equals(key)){
							continue;//这表示是用于兼容的，不需要纪录到支付记录里面
						}
						FiPrjRechargeRecord fiPrjRechargeRecord = new FiPrjRechargeRecord();
						fiPrjRechargeRecord.setPrjId(fiXianxiaRecharge.getZhrRePrjId());
						fiPrjRechargeRecord.setAmountType(key);
						fiPrjRechargeRecord.setAmount(feeMap.get(key));
						fiPrjRechargeRecord.setDeductAmount(BigDecimal.ZERO);
						fiPrjRechargeRecord.setOverAmount(BigDecimal.ZERO);
						fiPrjRechargeRecord.setStatus(Byte.valueOf("2"));
						fiPrjRechargeRecordMapper.insert(fiPrjRechargeRecord);
					}
				}else{
					// In the single-fee case one confirmed record holds the whole recharge amount.
					// Its amountType stays unset when zhrReType is null.
					FiPrjRechargeRecord fiPrjRechargeRecord = new FiPrjRechargeRecord();
					fiPrjRechargeRecord.setPrjId(fiXianxiaRecharge.getZhrRePrjId());
					if (fiXianxiaRecharge.getZhrReType() != null) {
						fiPrjRechargeRecord.setAmountType(fiXianxiaRecharge.getZhrReType().toString());
					}
					fiPrjRechargeRecord.setAmount(amount);
					fiPrjRechargeRecord.setDeductAmount(BigDecimal.ZERO);
					fiPrjRechargeRecord.setOverAmount(BigDecimal.ZERO);
					fiPrjRechargeRecord.setStatus(Byte.valueOf("2"));//对于用户线下充值，都是直接标记为已确认
					fiPrjRechargeRecordMapper.insert(fiPrjRechargeRecord);
				}

			}
		}

		// A failed ticket is only stored: crediting, the fee transfer, the prize chance and the
		// first-recharge marks below need a finished status.
		if (!PaymentConstant.STATUS_FAILED.equals(ticketStatus) && DigitalUtil.isEffectiveBigDecimal(amount)) {//先减去手续费，这个不会再付款了，不需要记入付款异常队列
			// Unlike cashout, the fee here is paid at once through payAccountService.inComing with
			// objType "12" instead of being added to queList.
			payAccountService.submitRecharge(fiOutTicket);
			if(DigitalUtil.isEffectiveBigDecimal(fiOutTicket.getFee())){
				PayBean feePayBean = new PayBean();
				feePayBean.setToUser(PaymentConstant.PLAT_ACCOUNT_ID);
				feePayBean.setChgAmount(fiOutTicket.getFee());
				feePayBean.setUid(fiOutTicket.getUid().toString());
				feePayBean.setObjType("12");
				feePayBean.setObjId(fiOutTicket.getId().toString());
				// An effective isZs flag marks the fee transfer as a fund-trust project payment.
				if(DigitalUtil.isEffectiveByte(fiXianxiaRecharge.getIsZs())){
					feePayBean.setIsFundTrustPrj(true);
				}
				payAccountService.inComing(feePayBean);
			}
		}

		// The bound is strict: exactly 100000 earns nothing, while 100000.01 adds one "shjb" prize
		// chance for the user.
		if (!PaymentConstant.STATUS_FAILED.equals(ticketStatus) && DigitalUtil.isEffectiveBigDecimal(amount) && amount.compareTo(BigDecimal.valueOf(100000)) > 0) {
			// 添加奖池
			activityPoolService.addPrizeChance(fiOutTicket.getUid(), "shjb", 1);
		}

		// 第一次充值
		if (!PaymentConstant.STATUS_FAILED.equals(ticketStatus) && DigitalUtil.isEffectiveBigDecimal(amount)) {
			// The recommend row is set to recharged on every successful recharge; writing true
			// again is harmless.
			FiUserRecommed fiUserRecommed = fiUserRecommedMapper.selectByPrimaryKey(fiOutTicket.getUid());
			if (fiUserRecommed != null) {
				fiUserRecommed.setIsRecharge(true);
				fiUserRecommedMapper.updateByPrimaryKey(fiUserRecommed);
			}
			List<FiUserRegisterSource> fiUserRegisterSources = fiUserRegisterSourceQueryMapper.selectByUid(fiOutTicket.getUid());
			if(fiUserRegisterSources!=null&&!fiUserRegisterSources.isEmpty()){
				// Only the first register-source row is checked. The first recharge time is set
				// only on the move from 0 to 1, so later recharges keep the original time.
				FiUserRegisterSource fiUserRegisterSource = fiUserRegisterSources.get(0);
				if(fiUserRegisterSource.getHasRecharged()==0){
					fiUserRegisterSource.setHasRecharged(1);
					fiUserRegisterSource.setFirstRechargeTime(DateTimeUtil.getNowSeconds());
					fiUserRegisterSourceMapper.updateByPrimaryKey(fiUserRegisterSource);
				}
			}
		}
		return fiOutTicket;
	}

	@Override
	public String parseTicketDesc(Map<String, String> params) {
		// An empty map yields null rather than a header-only string.
		if(params.isEmpty()){
			return null;
		}
		// The header is "addedTime" joined directly to the current time with no separator. Each
		// entry is then written as key:value, trimmed at its two ends and ended by a newline, in
		// the map's iteration order; for key "a" and value " 1 " the line is "a: 1".
		StringBuffer ret = new StringBuffer("addedTime"+DateTimeUtil.getFormatDate(new Date(), "yyyy-MM-dd HH:mm:ss")+"\n");
		for(String key : params.keySet()) {
			ret.append((key+":"+params.get(key)).trim()+"\n");
		}
		return ret.toString();
	}

}
