/*
 * Creates and settles cash-out applications and keeps the per-card and per-user cash-out quotas in
 * step with them. addCashoutApply checks the chosen fund account, splits the amount between the
 * card quota and the free quota, picks a starting status and inserts the row. prjPay inserts an
 * already-approved project payout, queues fee transfers, then settles it; cashout settles an
 * existing row after checking its status. Both deal overloads issue an out-ticket on success or
 * restore quotas on failure, then rewrite the row under a lock. Every path appends PayBean entries
 * to the caller's queList, which ticketService.cashout also receives.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.date.util.DateTimeUtil;
import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.framework.spring.SourceTemplate;
import com.sylalio.framework.validator.util.DataValidator;
import com.sylalio.payment.common.constant.PaymentConstant;
import com.sylalio.payment.common.redis.service.INumberGenerator;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.ICashoutApplyService;
import com.sylalio.payment.core.service.IPayAccountService;
import com.sylalio.payment.core.service.ITicketService;
import com.sylalio.payment.table.mapper.FiCashoutApplyMapper;
import com.sylalio.payment.table.mapper.FiCashoutRemarkMapper;
import com.sylalio.payment.table.mapper.FiDictCityMapper;
import com.sylalio.payment.table.mapper.FiFundAccountMapper;
import com.sylalio.payment.table.mapper.FiLoanbankAccountMapper;
import com.sylalio.payment.table.mapper.FiPrjExtMapper;
import com.sylalio.payment.table.mapper.FiPrjPaySummaryMapper;
import com.sylalio.payment.table.mapper.FiRechargeBankNoMapper;
import com.sylalio.payment.table.mapper.FiUserAccountMapper;
import com.sylalio.payment.table.mapper.FiUserCashoutTamountMapper;
import com.sylalio.payment.table.mapper.FiUserChannelExtMapper;
import com.sylalio.payment.table.mapper.FiUserMapper;
import com.sylalio.payment.table.model.FiCashoutApply;
import com.sylalio.payment.table.model.FiCashoutRemark;
import com.sylalio.payment.table.model.FiFundAccount;
import com.sylalio.payment.table.model.FiLoanbankAccount;
import com.sylalio.payment.table.model.FiOutTicket;
import com.sylalio.payment.table.model.FiPrjExt;
import com.sylalio.payment.table.model.FiPrjPaySummary;
import com.sylalio.payment.table.model.FiRechargeBankNo;
import com.sylalio.payment.table.model.FiUser;
import com.sylalio.payment.table.model.FiUserAccount;
import com.sylalio.payment.table.model.FiUserCashoutTamount;
import com.sylalio.payment.table.model.FiUserChannelExt;

import java.math.BigDecimal;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stateless Spring service: every field is an injected mapper or service, so all state lives in
 * the database rows these methods read and lock.
 */
@Service
public class CashoutApplyServiceImpl implements ICashoutApplyService {
	
	@Autowired
	private FiFundAccountMapper fiFundAccountMapper;
	@Autowired
	private FiRechargeBankNoMapper fiRechargeBankNoMapper;
	@Autowired
	private FiCashoutApplyMapper fiCashoutApplyMapper;
	@Autowired
	private FiLoanbankAccountMapper fiLoanbankAccountMapper;
	@Autowired
	private FiUserCashoutTamountMapper fiUserCashoutTamountMapper;
	@Autowired
	private FiUserMapper fiUserMapper;
	@Autowired
	private FiCashoutRemarkMapper fiCashoutRemarkMapper;
	@Autowired
	private FiPrjExtMapper fiPrjExtMapper;
	@Autowired
	private FiDictCityMapper fiDictCityMapper;
	@Autowired
	private FiUserChannelExtMapper fiUserChannelExtMapper;
	@Autowired
	private FiUserAccountMapper fiUserAccountMapper;
	@Autowired
	private FiPrjPaySummaryMapper fiPrjPaySummaryMapper;
	@Autowired
	private ITicketService ticketService;
	@Autowired
	private IPayAccountService payAccountService;
	@Autowired
	private INumberGenerator numberGenerator;
	
	/**
	 * Builds a project payout application from payBean, inserts it as STATUS_TODO, queues the
	 * payout and any fee transfers on queList, then settles it at once through the eight-argument
	 * deal with DEAL_STATUS_SUCCESS.
	 */
	@Override
	public void prjPay(PayBean payBean, List<PayBean> queList) {
		// A cashout that fails DigitalUtil.isEffectiveBigDecimal ends the method quietly: nothing
		// is inserted and nothing is queued.
		BigDecimal cashout = payBean.getCashout();
		if (! DigitalUtil.isEffectiveBigDecimal(cashout)) {
			return;
		}
		Integer tenantId = payBean.getTenantId();
		if (! DigitalUtil.isEffectiveInteger(tenantId)) {
			ExceptionHelp.throwServiceException("操作失败，参数异常");
		}
		Integer prjId  = payBean.getPrjId();
		if (! DigitalUtil.isEffectiveInteger(prjId)) {
			ExceptionHelp.throwServiceException("项目id不存在");
		}
		Integer accountId = payBean.getFoundAccountId();
		
		FiLoanbankAccount fiLoanbankAccount = null;
		FiFundAccount fiFundAccount = null;
		Integer uid = null;
		String bank = "";
		String bankName = "";
		String accountNo = "";
		
		// The project's own bank fields win, but only when account number, sub-bank and bank are
		// all non-empty; otherwise the payee comes from the account whose id is
		// payBean.getFoundAccountId().
		FiPrjExt fiPrjExt = fiPrjExtMapper.selectByPrimaryKey(prjId);
		
		if (!StringUtils.isEmpty(fiPrjExt.getAccountNo()) && !StringUtils.isEmpty(fiPrjExt.getSubBank()) && !StringUtils.isEmpty(fiPrjExt.getBank())) {
			bank = fiPrjExt.getBank();
			bankName = fiPrjExt.getSubBank();
			accountNo = fiPrjExt.getAccountNo();
		} else {
			if (DigitalUtil.isEffectiveInteger(tenantId)) {
				fiLoanbankAccount = fiLoanbankAccountMapper.selectByPrimaryKey(accountId);
				if (fiLoanbankAccount != null) {
					uid = fiLoanbankAccount.getUid();
					bank = fiLoanbankAccount.getBank();
					bankName = fiLoanbankAccount.getBankName();
					accountNo = fiLoanbankAccount.getAccountNo();
				} else {
					ExceptionHelp.throwServiceException("参数异常，账户不存在");
				}
			} else {
				fiFundAccount = fiFundAccountMapper.selectByPrimaryKey(accountId);
				if (fiFundAccount != null) {
					uid = fiFundAccount.getUid();
					bank = fiFundAccount.getBank();
					bankName = fiFundAccount.getBankName();
					accountNo = fiFundAccount.getAccountNo();
				} else {
					ExceptionHelp.throwServiceException("参数异常，账户不存在");
				}
			}
			
			// The account found must belong to tenantId. The uid is compared only on this branch;
			// the project-bank branch has no ownership check.
			if (! tenantId.equals(uid)) {
				ExceptionHelp.throwServiceException("参数异常，您没权限操作该账户");
			}
		}
				
		// Source 1 and isDealing 0 are fixed for project payouts. dealUid is copied from
		// payBean.getDealId(), which is also passed to deal below.
		FiCashoutApply fiCashoutApply = new FiCashoutApply();
		fiCashoutApply.setUid(tenantId);
		fiCashoutApply.setChannel("xianxia");
		fiCashoutApply.setBank(bank);
		fiCashoutApply.setSubBank(bankName);
		fiCashoutApply.setOutAccountNo(accountNo);
		fiCashoutApply.setBak(payBean.getPayMemo());
		fiCashoutApply.setOutAccountId(accountId);
		fiCashoutApply.setMoney(cashout);
		fiCashoutApply.setFee(payBean.getFee());
		fiCashoutApply.setGuaranteeFee(payBean.getGuaranteeFee());
		fiCashoutApply.setAdvisorFee(payBean.getAdvisorFee());
		fiCashoutApply.setSource(Byte.valueOf("1"));
		fiCashoutApply.setStatus(PaymentConstant.STATUS_TODO);
		Integer dealId = payBean.getDealId();
		fiCashoutApply.setDealUid(dealId);
		fiCashoutApply.setPrjId(prjId);
		fiCashoutApply.setIsDealing(Byte.valueOf("0"));
		fiCashoutApplyMapper.insert(fiCashoutApply);
		String prjType = payBean.getPrjType();
		String bankPayNo = payBean.getBankPayNo();
		
		// The new id is read back from the inserted object, so the mapper insert must fill the
		// key. The payout bean must go on queList before the fee beans and before deal adds its
		// own entries.
		payBean.setCashoutApplyId(fiCashoutApply.getId());
		queList.add(payBean);
				
		BigDecimal guaranteeFee = payBean.getGuaranteeFee();
		BigDecimal advisorFee = payBean.getAdvisorFee();
		// The guarantee fee is queued only when the project's pay summary has guaranteeFeeType "1"
		// (OBJ_TYPE_YQR_GUARANTEE) or "2" (OBJ_TYPE_CKR_GUARANTEE). For any other type it is
		// stored on the application but not queued here.
		if (DigitalUtil.isEffectiveBigDecimal(guaranteeFee)) {
			FiPrjPaySummary fiPrjPaySummary = fiPrjPaySummaryMapper.selectByPrimaryKey(prjId);
			if ("1".equals(fiPrjPaySummary.getGuaranteeFeeType()) || "2".equals(fiPrjPaySummary.getGuaranteeFeeType())) {
				PayBean guaranteeFeePayBean = new PayBean();
				guaranteeFeePayBean.setToUser(payBean.getGuaranteeFeeUid());
				guaranteeFeePayBean.setChgAmount(guaranteeFee);
				// The fee is paid from the tenant to the fee payee. objId and cashId both carry
				// the new application id, which links the transfer to this payout.
				guaranteeFeePayBean.setUid(fiCashoutApply.getUid().toString());
				if ("1".equals(fiPrjPaySummary.getGuaranteeFeeType())) {
					guaranteeFeePayBean.setObjType(PaymentConstant.OBJ_TYPE_YQR_GUARANTEE);
				} else if ("2".equals(fiPrjPaySummary.getGuaranteeFeeType())) {
					guaranteeFeePayBean.setObjType(PaymentConstant.OBJ_TYPE_CKR_GUARANTEE);
				}
				guaranteeFeePayBean.setObjId(fiCashoutApply.getId().toString());
				guaranteeFeePayBean.setCashId(fiCashoutApply.getId());
				queList.add(guaranteeFeePayBean);
			}
		}
		// The advisor fee is queued only when guaranteeFeeType is "2", the same type that selects
		// the CKR guarantee object. Each fee check reloads the summary row.
		if (DigitalUtil.isEffectiveBigDecimal(advisorFee)) {
			FiPrjPaySummary fiPrjPaySummary = fiPrjPaySummaryMapper.selectByPrimaryKey(prjId);
			if ("2".equals(fiPrjPaySummary.getGuaranteeFeeType())) {
				PayBean advisorFeePayBean = new PayBean();
				advisorFeePayBean.setToUser(payBean.getAdvisorFeeUid());
				advisorFeePayBean.setChgAmount(advisorFee);
				advisorFeePayBean.setUid(fiCashoutApply.getUid().toString());
				advisorFeePayBean.setObjType(PaymentConstant.OBJ_TYPE_CKR_ADVISORFEE);
				advisorFeePayBean.setObjId(fiCashoutApply.getId().toString());
				advisorFeePayBean.setCashId(fiCashoutApply.getId());
				queList.add(advisorFeePayBean);
			}
		}
				
		// The memo becomes the deal reason. For example, prjType "A" gives "A_pay".
		String memo = prjType + "_pay";
		
		// bankPayNo is passed as the ticket's outId and the channel as "". The status is always
		// DEAL_STATUS_SUCCESS, so a ticket is always issued for a project payout that gets this
		// far.
		deal(fiCashoutApply, dealId, PaymentConstant.DEAL_STATUS_SUCCESS, memo, bankPayNo, "", queList, payBean.getIsFundTrustPrj());
	}

	@Override
	public void cashout(PayBean payBean, List<PayBean> queList) {
		Integer cashoutApplyId = payBean.getCashoutApplyId();
		if (! DigitalUtil.isEffectiveInteger(cashoutApplyId)) {
			ExceptionHelp.throwServiceException("没有提现ID");
		}
		
		FiCashoutApply fiCashoutApply = fiCashoutApplyMapper.selectByPrimaryKey(cashoutApplyId);
		if (fiCashoutApply == null) {
			ExceptionHelp.throwServiceException("没有提现记录");
		}
		
		// Any other status, including rows already settled, throws "数据已经处理". This stops the same
		// application from being settled twice.
		if (! (PaymentConstant.STATUS_SUCCESS_DEALING.equals(fiCashoutApply.getStatus()) 
				|| PaymentConstant.STATUS_FAILED_DEALING.equals(fiCashoutApply.getStatus()) 
				|| PaymentConstant.STATUS_MAC_CUSTOM_DEALING.equals(fiCashoutApply.getStatus())
				|| PaymentConstant.STATUS_DEALING_TODO.equals(fiCashoutApply.getStatus())
				|| PaymentConstant.STATUS_TODO_DEALING.equals(fiCashoutApply.getStatus()))) {
			ExceptionHelp.throwServiceException("数据已经处理");
		}
		
		queList.add(payBean);
		
		// The seven-argument deal is used, so no fund-trust flag reaches ticketService.cashout,
		// and outId is empty.
		deal(fiCashoutApply, payBean.getDealUid(), payBean.getDealStatus(), payBean.getDealReason(), "", payBean.getManualChannel() ,queList);
	}

	/**
	 * On DEAL_STATUS_SUCCESS it issues an out-ticket and releases the card's frozen quota. On
	 * DEAL_STATUS_FAILED it restores both quotas and calls payAccountService.cashFailed. It then
	 * writes status, operator details and ticket id to the locked row. Any other status changes
	 * only the row.
	 */
	@Override
	public void deal(FiCashoutApply fiCashoutApply, Integer dealId, Byte dealStatus, String dealReason, String outId,
			String channel, List<PayBean> queList) {
		if (fiCashoutApply == null) {
			ExceptionHelp.throwServiceException("数据不存在");
		}
		
		// The status is normalised through DigitalUtil.getEffectiveByte before each constant
		// comparison below.
		dealStatus = DigitalUtil.getEffectiveByte(dealStatus);
		
		FiOutTicket fiOutTicket = null;
		Integer fiOutTicketId = null;
		
		//执行转账
		if (PaymentConstant.DEAL_STATUS_SUCCESS.equals(dealStatus)) {
			// An application with an effective prjId counts as a project payout ("1"). Only
			// non-project cash-outs ("0") touch the recharge card's frozen amount afterwards.
			String isPrjPay = "0";
			
			if (DigitalUtil.isEffectiveInteger(fiCashoutApply.getPrjId())) {
				isPrjPay = "1";
			}
			
			// The ticket copies amount, fees, payee and client type from the application. Its id
			// is returned by ticketService.cashout and stored on the application at the end.
			fiOutTicket = new FiOutTicket();
			fiOutTicket.setAmount(fiCashoutApply.getMoney());
	        fiOutTicket.setFee(fiCashoutApply.getFee());
			fiOutTicket.setGuaranteeFee(fiCashoutApply.getGuaranteeFee());
			fiOutTicket.setAdvisorFee(fiCashoutApply.getAdvisorFee());
			fiOutTicket.setUid(fiCashoutApply.getUid());
			fiOutTicket.setChannel(fiCashoutApply.getChannel());
			fiOutTicket.setCashoutId(fiCashoutApply.getId());
			fiOutTicket.setOutAccountNo(fiCashoutApply.getOutAccountNo());
			fiOutTicket.setOutId(outId == null ? "" : outId);
			if (fiCashoutApply.getOutAccountId() != null) {
				fiOutTicket.setOutAccountId(fiCashoutApply.getOutAccountId().toString());
			}
			fiOutTicket.setBak(fiCashoutApply.getBak());
			fiOutTicket.setClientType(fiCashoutApply.getClientType());
			fiOutTicketId = ticketService.cashout(fiOutTicket, fiCashoutApply.getFreeTimes(), fiCashoutApply.getFreeMoney(), isPrjPay, queList);
			
			//扣减充值卡冻结提现额
			if ("0".equals(isPrjPay)) {
				FiFundAccount fiFundAccount = fiFundAccountMapper.selectByPrimaryKey(fiCashoutApply.getOutAccountId());
				if (fiFundAccount != null) {
					Integer rechargeBankId = fiFundAccount.getRechargeBankId();
					if (DigitalUtil.isEffectiveInteger(rechargeBankId)) {
						BigDecimal mcashoutAmount = DigitalUtil.getEffectiveBigDecimal(fiCashoutApply.getMcashoutAmount());
						if (DigitalUtil.isEffectiveBigDecimal(mcashoutAmount)) {
							FiRechargeBankNo fiRechargeBankNo = fiRechargeBankNoMapper.selectByPrimaryKeyForUpdate(rechargeBankId);
							BigDecimal freezeCashoutAmount = DigitalUtil.getEffectiveBigDecimal(fiRechargeBankNo.getFreezeCashoutAmount());
							freezeCashoutAmount = freezeCashoutAmount.subtract(mcashoutAmount);
							if (freezeCashoutAmount.compareTo(BigDecimal.ZERO) < 0) {
								freezeCashoutAmount = BigDecimal.ZERO;
							}
							fiRechargeBankNo.setFreezeCashoutAmount(freezeCashoutAmount);
							fiRechargeBankNoMapper.updateByPrimaryKey(fiRechargeBankNo);
						}
					}
				}
			}							
			
		} else if (PaymentConstant.DEAL_STATUS_FAILED.equals(dealStatus)) {
			cancelCashouAmount(fiCashoutApply);
			payAccountService.cashFailed(fiCashoutApply);
		}
		
		// The row is reloaded under a row lock after the ticket or failure calls, so the final
		// update is built from its current state rather than from the caller's copy.
		fiCashoutApply = fiCashoutApplyMapper.selectByPrimaryKeyForUpdate(fiCashoutApply.getId());
		// STATUS_DEALING only marks who took the row and when. Other statuses, except STATUS_TODO
		// and operator id 1, record the operator, reason, channel and time and add a remark.
		// dealId must be non-null on that branch because of intValue().
		if (PaymentConstant.STATUS_DEALING.equals(dealStatus)) {
			fiCashoutApply.setDealingUid(dealId);
			fiCashoutApply.setDealingTime(DateTimeUtil.getNowSeconds());
		} else if ((! PaymentConstant.STATUS_TODO.equals(dealStatus)) && (dealId.intValue() != 1)) {
			fiCashoutApply.setDealUid(dealId);
			fiCashoutApply.setDealReason(dealReason);
			fiCashoutApply.setManualChannel(channel);
			fiCashoutApply.setDealTime(DateTimeUtil.getNowSeconds());			
			
			addCashoutRemark(dealId, fiCashoutApply.getId(), dealReason);
		} 
		
		// These fields are written on every path. The ticket id is null unless a ticket was
		// issued, and isDealing is reset to 0.
		fiCashoutApply.setStatus(dealStatus);
		fiCashoutApply.setTicketId(fiOutTicketId);
		fiCashoutApply.setManualChannel(channel);
		fiCashoutApply.setIsDealing(Byte.valueOf("0"));
		fiCashoutApplyMapper.updateByPrimaryKey(fiCashoutApply);
	}
	
	/**
	 * Same steps as the seven-argument deal. The only difference is that isFundTrust is handed to
	 * ticketService.cashout; prjPay uses this overload with the project's fund-trust flag.
	 */
	@Override
	public void deal(FiCashoutApply fiCashoutApply, Integer dealId, Byte dealStatus, String dealReason, String outId,
			String channel, List<PayBean> queList, Boolean isFundTrust) {
		if (fiCashoutApply == null) {
			ExceptionHelp.throwServiceException("数据不存在");
		}
		
		dealStatus = DigitalUtil.getEffectiveByte(dealStatus);
		
		FiOutTicket fiOutTicket = null;
		Integer fiOutTicketId = null;
		
		//执行转账
		if (PaymentConstant.DEAL_STATUS_SUCCESS.equals(dealStatus)) {
			String isPrjPay = "0";
			
			if (DigitalUtil.isEffectiveInteger(fiCashoutApply.getPrjId())) {
				isPrjPay = "1";
			}
			
			fiOutTicket = new FiOutTicket();
			fiOutTicket.setAmount(fiCashoutApply.getMoney());
	        fiOutTicket.setFee(fiCashoutApply.getFee());
			fiOutTicket.setGuaranteeFee(fiCashoutApply.getGuaranteeFee());
			fiOutTicket.setAdvisorFee(fiCashoutApply.getAdvisorFee());
			fiOutTicket.setUid(fiCashoutApply.getUid());
			fiOutTicket.setChannel(fiCashoutApply.getChannel());
			fiOutTicket.setCashoutId(fiCashoutApply.getId());
			fiOutTicket.setOutAccountNo(fiCashoutApply.getOutAccountNo());
			fiOutTicket.setOutId(outId == null ? "" : outId);
			if (fiCashoutApply.getOutAccountId() != null) {
				fiOutTicket.setOutAccountId(fiCashoutApply.getOutAccountId().toString());
			}
			fiOutTicket.setBak(fiCashoutApply.getBak());
			fiOutTicket.setClientType(fiCashoutApply.getClientType());
			// isFundTrust is the only value this overload adds to the ticket call; the rest of the
			// flow matches the other deal.
			fiOutTicketId = ticketService.cashout(fiOutTicket, fiCashoutApply.getFreeTimes(), fiCashoutApply.getFreeMoney(), isPrjPay, queList, isFundTrust);
			
			//扣减充值卡冻结提现额
			if ("0".equals(isPrjPay)) {
				FiFundAccount fiFundAccount = fiFundAccountMapper.selectByPrimaryKey(fiCashoutApply.getOutAccountId());
				if (fiFundAccount != null) {
					Integer rechargeBankId = fiFundAccount.getRechargeBankId();
					if (DigitalUtil.isEffectiveInteger(rechargeBankId)) {
						BigDecimal mcashoutAmount = DigitalUtil.getEffectiveBigDecimal(fiCashoutApply.getMcashoutAmount());
						if (DigitalUtil.isEffectiveBigDecimal(mcashoutAmount)) {
							FiRechargeBankNo fiRechargeBankNo = fiRechargeBankNoMapper.selectByPrimaryKeyForUpdate(rechargeBankId);
							BigDecimal freezeCashoutAmount = DigitalUtil.getEffectiveBigDecimal(fiRechargeBankNo.getFreezeCashoutAmount());
							freezeCashoutAmount = freezeCashoutAmount.subtract(mcashoutAmount);
							if (freezeCashoutAmount.compareTo(BigDecimal.ZERO) < 0) {
								freezeCashoutAmount = BigDecimal.ZERO;
							}
							fiRechargeBankNo.setFreezeCashoutAmount(freezeCashoutAmount);
							fiRechargeBankNoMapper.updateByPrimaryKey(fiRechargeBankNo);
						}
					}
				}
			}							
			
		} else if (PaymentConstant.DEAL_STATUS_FAILED.equals(dealStatus)) {
			cancelCashouAmount(fiCashoutApply);
			payAccountService.cashFailed(fiCashoutApply);
		}
		
		fiCashoutApply = fiCashoutApplyMapper.selectByPrimaryKeyForUpdate(fiCashoutApply.getId());
		if (PaymentConstant.STATUS_DEALING.equals(dealStatus)) {
			fiCashoutApply.setDealingUid(dealId);
			fiCashoutApply.setDealingTime(DateTimeUtil.getNowSeconds());
		} else if ((! PaymentConstant.STATUS_TODO.equals(dealStatus)) && (dealId.intValue() != 1)) {
			fiCashoutApply.setDealUid(dealId);
			fiCashoutApply.setDealReason(dealReason);
			fiCashoutApply.setManualChannel(channel);
			fiCashoutApply.setDealTime(DateTimeUtil.getNowSeconds());			
			
			addCashoutRemark(dealId, fiCashoutApply.getId(), dealReason);
		} 
		
		fiCashoutApply.setStatus(dealStatus);
		fiCashoutApply.setTicketId(fiOutTicketId);
		fiCashoutApply.setManualChannel(channel);
		fiCashoutApply.setIsDealing(Byte.valueOf("0"));
		fiCashoutApplyMapper.updateByPrimaryKey(fiCashoutApply);
	}
	
	/**
	 * 添加提现日志
	 * @param dealId
	 * @param id
	 * @param dealReason
	 */
	private void addCashoutRemark(Integer dealId, Integer id, String dealReason) {
		String uname = null;
		if (DigitalUtil.isEffectiveInteger(dealId)) {
			uname = dealId.toString();
		} else {
			uname = "机器处理";
		}
		
		FiCashoutRemark fiCashoutRemark = new FiCashoutRemark();
		fiCashoutRemark.setApplyId(id);
		fiCashoutRemark.setRemark(dealReason);
		fiCashoutRemark.setUid(dealId);
		fiCashoutRemark.setOperator(uname);
		fiCashoutRemark.setOperatorRole(Byte.valueOf("1"));
		fiCashoutRemarkMapper.insert(fiCashoutRemark);
	}
	
	/**
	 * 回退提现额
	 * @param fiCashoutApply
	 */
	private void cancelCashouAmount(FiCashoutApply fiCashoutApply) {
		Integer uid = fiCashoutApply.getUid();
		//回退自由提现额
		if (DigitalUtil.isEffectiveBigDecimal(fiCashoutApply.getCashoutAmount())) {
			FiUserCashoutTamount fiUserCashoutTamount = fiUserCashoutTamountMapper.selectByPrimaryKeyForUpdate(uid);
			if (fiUserCashoutTamount == null) {
				ExceptionHelp.throwServiceException("没有自由额度数据");
			}
			fiUserCashoutTamount.setCashoutAmount(fiUserCashoutTamount.getCashoutAmount().add(fiCashoutApply.getCashoutAmount()));
			fiUserCashoutTamountMapper.updateByPrimaryKey(fiUserCashoutTamount);
		}
		
		//回退充值卡提现额
		if (DigitalUtil.isEffectiveBigDecimal(fiCashoutApply.getMcashoutAmount())) {
			FiFundAccount fiFundAccount = fiFundAccountMapper.selectByPrimaryKey(fiCashoutApply.getOutAccountId());
			if (fiFundAccount == null || (! DigitalUtil.isEffectiveInteger(fiFundAccount.getRechargeBankId()))) {
				ExceptionHelp.throwServiceException("没有对应的提现卡");
			}
			FiRechargeBankNo fiRechargeBankNo = fiRechargeBankNoMapper.selectByPrimaryKeyForUpdate(fiFundAccount.getRechargeBankId());
			if (fiRechargeBankNo == null) {
				ExceptionHelp.throwServiceException("没有对应的充值提现卡");
			}
			fiRechargeBankNo.setCashoutAmount(fiRechargeBankNo.getCashoutAmount().add(fiCashoutApply.getMcashoutAmount()));
			fiRechargeBankNo.setFreezeCashoutAmount(fiRechargeBankNo.getFreezeCashoutAmount().subtract(fiCashoutApply.getMcashoutAmount()));
			fiRechargeBankNoMapper.updateByPrimaryKey(fiRechargeBankNo);
		} 
	}

	/**
	 * Builds and inserts a user cash-out application. The quota split and its deductions happen
	 * inside checkUserChannelExt before the insert, and the status comes from getCashStatus after
	 * amounts and bank data are set.
	 */
	@Override
	public FiCashoutApply addCashoutApply(PayBean payBean) {
		Integer uid = DigitalUtil.getIntegerVal(payBean.getUid());
		//自由提现额
		BigDecimal freeCashoutAmount = BigDecimal.ZERO;
		// The free quota is read here without a lock and is only used for the limit check and the
		// remaining-balance figures. The actual deduction re-reads the row with a lock.
		FiUserCashoutTamount fiUserCashoutTamount = fiUserCashoutTamountMapper.selectByPrimaryKey(uid);
		if (fiUserCashoutTamount != null && fiUserCashoutTamount.getCashoutAmount() != null) {
			freeCashoutAmount = fiUserCashoutTamount.getCashoutAmount();
		}
		FiCashoutApply fiCashoutApply = new FiCashoutApply();
		fiCashoutApply.setUid(uid);
		fiCashoutApply.setChannel(payBean.getManualChannel());
		fiCashoutApply.setBank(payBean.getBank());
		fiCashoutApply.setSubBank(payBean.getSubBank());
		fiCashoutApply.setBak(payBean.getDesr());
		fiCashoutApply.setBfStatus(Byte.valueOf("0"));
		// Only the exact string "1" grants a free time; anything else, including null, stores 0.
		if ("1".equals(payBean.getFreeTimes())) {
			fiCashoutApply.setFreeTimes(1);
		} else {
			fiCashoutApply.setFreeTimes(0);
		}
		fiCashoutApply.setFreeMoney(DigitalUtil.getBigDecimal(payBean.getFreeMoney()));				
		fiCashoutApply.setOutAccountNo(payBean.getBankPayNo());
		// This can throw for a bad account, ownership, card number or quota. It also overwrites
		// bank, sub-bank and account number from the fund account when one is given.
		fiCashoutApply = checkUserChannelExt(payBean,fiCashoutApply,freeCashoutAmount);
		
		BigDecimal money = DigitalUtil.getBigDecimal(payBean.getMoney());
		BigDecimal fee = payBean.getFee();
		
		fiCashoutApply.setMoney(money);
		fiCashoutApply.setFee(fee);
		// The cash fee is waived only when freeTixianTimes is exactly "1"; otherwise
		// PaymentConstant.CASHOUT_CASH_FEE applies.
		if ("1".equals(payBean.getFreeTixianTimes()))
			fiCashoutApply.setTixianFee(BigDecimal.ZERO);
		else 
			fiCashoutApply.setTixianFee(PaymentConstant.CASHOUT_CASH_FEE);
		fiCashoutApply.setFreeTixianTimes(DigitalUtil.getIntegerVal(payBean.getFreeTixianTimes()));
		BigDecimal rewardMoney = DigitalUtil.getBigDecimal(payBean.getRewardMoney());
		fiCashoutApply.setRewardMoney(rewardMoney);
		fiCashoutApply.setCostSaving(DigitalUtil.getBigDecimal(payBean.getCostSaving()));
		fiCashoutApply.setSource(DigitalUtil.getByteVal(payBean.getSource()));
		// This must come after money, fee, bank and region ids are set, because getCashStatus
		// reads all of them.
		fiCashoutApply.setStatus(getCashStatus(fiCashoutApply));
		fiCashoutApply.setClientType(Byte.valueOf("1"));
		fiCashoutApply.setIsDealing(Byte.valueOf("0"));
		//获取mino数据
		FiUser fiUser = fiUserMapper.selectByPrimaryKey(uid);
		if (fiUser != null && !StringUtils.isEmpty(fiUser.getMiNo()))
			fiCashoutApply.setMiNo(fiUser.getMiNo());
		else {
			fiCashoutApply.setMiNo("001");
		}
		// The process number comes from the shared number generator with prefix "TX" and argument
		// 7. It is generated before the insert, so a failed insert still uses up a number.
		fiCashoutApply.setCashoutProcessNo(numberGenerator.recordNoGen("TX",7));
		
		fiCashoutApplyMapper.insert(fiCashoutApply);
		
		return fiCashoutApply;
	}
	
	/**
	 * Validates the fund account, copies its bank and region data onto the application, and for
	 * users whose channel row has isMiUser 1 splits money plus fee between card quota and free
	 * quota. It then deducts both under row locks. Without an effective outAccountId it returns
	 * the application unchanged.
	 */
	private FiCashoutApply checkUserChannelExt(PayBean payBean,FiCashoutApply fiCashoutApply, BigDecimal freeCashoutAmount){
		Integer uid = DigitalUtil.getIntegerVal(payBean.getUid());
		Integer outAccountId = payBean.getFoundAccountId();
		BigDecimal mobileCashoutMoney = new BigDecimal(0);
		BigDecimal money = DigitalUtil.getBigDecimal(payBean.getMoney());
		BigDecimal fee = payBean.getFee();
		BigDecimal mCashouAmount = new BigDecimal(0);
		BigDecimal cashoutAmount = new BigDecimal(0);
		BigDecimal totalMoney = money.add(fee);
		FiFundAccount fiFundAccount = null;
		if (DigitalUtil.isEffectiveInteger(outAccountId)) {
			fiFundAccount = fiFundAccountMapper.selectByPrimaryKey(outAccountId);
			if (fiFundAccount == null) {
				ExceptionHelp.throwServiceException("用户银行信息不存在");
			}
			// The account must belong to the requesting uid, and a null uid is rejected.
			if (uid == null || ! uid.equals(fiFundAccount.getUid())) {
				ExceptionHelp.throwServiceException("参数异常，您没权限操作该账户");
			}
			if (StringUtils.isEmpty(fiFundAccount.getBank())) {
				ExceptionHelp.throwServiceException("该账户不存在我们支持的银行列表中");
			} 
			fiCashoutApply.setOutAccountId(fiFundAccount.getId());			
			Integer provinceId = fiFundAccount.getBankProvince();
			fiCashoutApply.setBankProvinceId(provinceId);
			// Province and city names are looked up only for effective ids; otherwise they stay
			// empty.
			if (DigitalUtil.isEffectiveInteger(provinceId)){
				String provinceName = fiDictCityMapper.selectFiDictCityById(String.valueOf(provinceId));
				fiCashoutApply.setBankProvince(provinceName);
			}
			Integer cityId = fiFundAccount.getBankCity();
			fiCashoutApply.setBankCityId(cityId);
			if (DigitalUtil.isEffectiveInteger(cityId)) {
				String cityName = fiDictCityMapper.selectFiDictCityById(String.valueOf(cityId));
				fiCashoutApply.setBankCity(cityName);
			}
			fiCashoutApply.setBank(fiFundAccount.getBank());
			fiCashoutApply.setSubBank(fiFundAccount.getSubBank());
			fiCashoutApply.setSubBankId(fiFundAccount.getSubBankId());
			fiCashoutApply.setOutAccountNo(fiFundAccount.getAccountNo());
			// An empty province or city is allowed only for merchant accounts (isMerchant 1);
			// anyone else must complete the card details first.
			if (StringUtils.isEmpty(fiCashoutApply.getBankProvince()) || StringUtils.isEmpty(fiCashoutApply.getBankCity())) {
				FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKey(uid);
				if (!Byte.valueOf("1").equals(fiUserAccount.getIsMerchant())) {
					ExceptionHelp.throwServiceException("请完善您的银行卡信息");
				}
					
			}
			FiRechargeBankNo fiRechargeBankNo = null;
			Integer rechargeBankId = fiFundAccount.getRechargeBankId();
			// The card quota stays 0 unless the account is linked to an existing recharge card
			// row.
			if (DigitalUtil.isEffectiveInteger(rechargeBankId)) {
				fiRechargeBankNo = fiRechargeBankNoMapper.selectByPrimaryKey(rechargeBankId);
				if (fiRechargeBankNo != null) {
					mobileCashoutMoney = fiRechargeBankNo.getCashoutAmount();
				}
			}
			
			// The card-number check runs on payBean.getBankPayNo(), not on the account number
			// copied above.
			if (! DataValidator.isBankNo(payBean.getBankPayNo())) {
				ExceptionHelp.throwServiceException("卡号格式不正确（16-19位数字）");
			}			
			//判断中介的提现额度
			FiUserChannelExt fiUserChannelExt = fiUserChannelExtMapper.selectByPrimaryKey(uid);
			//提现额度计算规则：1、如果金额不超过充值卡额度，只用充值卡额度，2、如果金额大于充值卡额度，使用充值卡额度 + 自由额度，3、如果超出两者之和，提示可用额度
			if (fiUserChannelExt != null && Byte.valueOf("1").equals(fiUserChannelExt.getIsMiUser())) {
				if (totalMoney.compareTo(mobileCashoutMoney) <= 0) {
					mCashouAmount = totalMoney; //充值卡提现额
					cashoutAmount = BigDecimal.ZERO;//自由提现额扣除
				} else if (totalMoney.compareTo(mobileCashoutMoney) > 0 && totalMoney.compareTo(freeCashoutAmount.add(mobileCashoutMoney)) <= 0) {
					mCashouAmount = mobileCashoutMoney; //充值卡提现额
					cashoutAmount = totalMoney.subtract(mobileCashoutMoney);//自由提现额扣除
				} else {
					String massage = "";
					BigDecimal divide= new BigDecimal(100);
					massage = "提现金额" + totalMoney.divide(divide) + "元，超过了该卡提现额度" + freeCashoutAmount.add(mobileCashoutMoney).divide(divide) + "元（自由额度：" +freeCashoutAmount.divide(divide);
					if (DigitalUtil.isEffectiveBigDecimal(mobileCashoutMoney)) {
						massage += ",手机额度" + mobileCashoutMoney.divide(divide);
					}
					massage += "）";
					ExceptionHelp.throwServiceException(massage);
				}
				
				fiCashoutApply.setMcashoutAmount(mCashouAmount);
				fiCashoutApply.setCashoutAmount(cashoutAmount);
				// The f-prefixed fields store each quota as it will be after this application.
				// Example from above: 0 left on the card and 200 left free.
				fiCashoutApply.setfMcashoutAmount(mobileCashoutMoney.subtract(mCashouAmount)); //计算提现后bank表中提现额
				fiCashoutApply.setfCashoutAmount(freeCashoutAmount.subtract(cashoutAmount));//计算提现后自由额剩余额度
				
				//扣除提现卡上提现额度
				if (DigitalUtil.isEffectiveBigDecimal(mCashouAmount)) {
					// 锁定对应的关系
					fiRechargeBankNo = fiRechargeBankNoMapper.selectByPrimaryKeyForUpdate(rechargeBankId);
					// Re-reads the card row under lock before writing, and the new balance is taken
					// from the locked row, so a concurrent change between the two reads is kept.
					fiRechargeBankNo.setCashoutAmount(fiRechargeBankNo.getCashoutAmount().subtract(mCashouAmount));
					fiRechargeBankNo.setFreezeCashoutAmount(fiRechargeBankNo.getFreezeCashoutAmount().add(mCashouAmount));
					fiRechargeBankNoMapper.updateByPrimaryKey(fiRechargeBankNo);
				}
				
				//扣除自由提现额
				if (DigitalUtil.isEffectiveBigDecimal(cashoutAmount)) {
					// This locked read assumes the quota row exists; the limit check above already
					// allowed a positive deduction from it.
					FiUserCashoutTamount fiUserCashoutTamount = fiUserCashoutTamountMapper.selectByPrimaryKeyForUpdate(uid);
					fiUserCashoutTamount.setCashoutAmount(fiUserCashoutTamount.getCashoutAmount().subtract(cashoutAmount));
					fiUserCashoutTamountMapper.updateByPrimaryKey(fiUserCashoutTamount);
				}
				
			} else {
				//个人
				fiCashoutApply.setMcashoutAmount(BigDecimal.ZERO);
				fiCashoutApply.setCashoutAmount(BigDecimal.ZERO);
				fiCashoutApply.setfMcashoutAmount(mobileCashoutMoney);	
				fiCashoutApply.setfCashoutAmount(freeCashoutAmount);
						
			}
			
		}
				
		return fiCashoutApply;
	}
	
	/**
	 * Checks run in a fixed order and the first match wins. uid below 10 gives STATUS_TODO. Money
	 * plus fee of 5000000 or more gives STATUS_MAC_CUSTOM; for example 4999000 plus 1000 reaches
	 * it. Disabled users, merchants, MI users and banks that fail isAutoCashoutBank give
	 * STATUS_TODO. Only what is left becomes STATUS_MAC_TODO.
	 */
	private Byte getCashStatus(FiCashoutApply fiCashoutApply) {
		Byte status = PaymentConstant.STATUS_TODO;
		Integer uid = fiCashoutApply.getUid();
		// uid小于10，直接待处理
		if (fiCashoutApply.getUid() < 10) {
			return status;
		}
		
		// 金额（含手续费）达到5000000，人工处理
		if (fiCashoutApply.getMoney().add(fiCashoutApply.getFee()).compareTo(BigDecimal.valueOf(5000000)) >= 0) {
			return PaymentConstant.STATUS_MAC_CUSTOM;
		}
		
		// 非自动提现用户，待处理
		if (PaymentConstant.DISABLE_USER_ID_LIST.indexOf(uid) >= 0) {
			return status;
		}
		
		// 对公用户，待处理
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKey(uid);
		if (fiUserAccount != null) {
			if(Byte.valueOf("1").equals(fiUserAccount.getIsMerchant())) {
				return status;
			}
		}
		
		//中介用户，待处理
		FiUserChannelExt fiUserChannelExt = fiUserChannelExtMapper.selectByPrimaryKey(uid);
		if (fiUserChannelExt != null) {
			if(Byte.valueOf("1").equals(fiUserChannelExt.getIsMiUser())) {
				return status;
			}
		}

		// 不能自动打款的银行，待处理
		if (! this.isAutoCashoutBank(fiCashoutApply.getBank(),fiCashoutApply.getSubBankId(),fiCashoutApply.getBankProvinceId(),fiCashoutApply.getBankCityId())) {
			return status;
		}
		
		return PaymentConstant.STATUS_MAC_TODO;		
	}
	
	/**
	 * Returns true only when sub-bank, province and city ids are all non-null, the appConf
	 * property isOpenAutoCashout is not "0", and PaymentConstant.CASHOUT_BANK maps the bank code
	 * to a non-empty value.
	 */
	private boolean isAutoCashoutBank(String bankCode, Integer subBankId, Integer bankProviceId, Integer bankCityId) {
		Properties p = (Properties) SourceTemplate.getBean("appConf");
		boolean isBank = false;
		//验证参数
		if (subBankId == null || bankProviceId == null || bankCityId == null) {
			return isBank;
		}
		// A missing property counts as enabled, because only the exact value "0" turns automatic
		// cash-out off.
		String isOpenAutoCashout =  p.getProperty("isOpenAutoCashout");
		if ("0".equals(isOpenAutoCashout)) {
			return isBank;
		}
		if (! StringUtils.isEmpty(PaymentConstant.CASHOUT_BANK.get(bankCode))) {
			isBank = true;
		}
		return isBank;
	}

}
