/*
 * Keeps each user's payment account balances and its ledger in step, in amounts held as whole
 * hundredths of a yuan (rewardRecharge divides by 100 for its message). Each money-moving method
 * reads the FiUserAccount row with selectByPrimaryKeyForUpdate, checks the balance pool it draws
 * on, and records before/after pairs in a chgMap keyed by account property name. It then writes
 * the row back and hands a PayRecordBean to addAccountRecord. addAccountRecord stores a
 * FiUserAccountRecord holding from/to snapshots of every field in CHANGE_FILED_LIST, then calls
 * modifyRecordSum to add the amount to one per-user running-total column. Ordinary, X-plan ("x"
 * suffix) and fund-trust ("zs" prefix) pools sit side by side and are chosen by PayBean flags.
 * Some entry points chain others: outComingFlushes calls inComing, and rewardRecharge calls
 * outComing, addCashoutAmount and the times methods.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.date.util.DateTimeUtil;
import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.payment.common.constant.PaymentConstant;
import com.sylalio.payment.common.redis.service.INumberGenerator;
import com.sylalio.payment.core.bean.ChangeBean;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.bean.PayRecordBean;
import com.sylalio.payment.core.query.mapper.FiUserAccountRecordSumQueryMapper;
import com.sylalio.payment.core.query.model.FiUserAccountRecordSumSearchBean;
import com.sylalio.payment.core.service.ICashoutApplyService;
import com.sylalio.payment.core.service.IPayAccountService;
import com.sylalio.payment.core.service.IQueueService;
import com.sylalio.payment.table.mapper.FiAdminActionLogMapper;
import com.sylalio.payment.table.mapper.FiCashoutApplyMapper;
import com.sylalio.payment.table.mapper.FiOutTicketMapper;
import com.sylalio.payment.table.mapper.FiPrjExtMapper;
import com.sylalio.payment.table.mapper.FiUserAccountMapper;
import com.sylalio.payment.table.mapper.FiUserAccountRecordMapper;
import com.sylalio.payment.table.mapper.FiUserAccountRecordSumMapper;
import com.sylalio.payment.table.mapper.FiUserAccountSummaryMapper;
import com.sylalio.payment.table.mapper.FiUserCashoutTamountMapper;
import com.sylalio.payment.table.mapper.FiUserMapper;
import com.sylalio.payment.table.mapper.FiXianxiaRechargeMapper;
import com.sylalio.payment.table.model.FiAdminActionLogWithBLOBs;
import com.sylalio.payment.table.model.FiCashoutApply;
import com.sylalio.payment.table.model.FiOutTicket;
import com.sylalio.payment.table.model.FiPrjExt;
import com.sylalio.payment.table.model.FiUser;
import com.sylalio.payment.table.model.FiUserAccount;
import com.sylalio.payment.table.model.FiUserAccountRecord;
import com.sylalio.payment.table.model.FiUserAccountRecordSum;
import com.sylalio.payment.table.model.FiUserCashoutTamount;
import com.sylalio.payment.table.model.FiXianxiaRecharge;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * The class keeps no state besides its injected mappers and services. All balances live in the
 * account, ledger and sum tables, so any coordination between concurrent calls rests on those
 * rows, which are read with selectByPrimaryKeyForUpdate before they are changed.
 */
@Service
public class PayAccountServiceImp implements IPayAccountService {

	/**
	 * Read in checkUserAccount to require an existing, active user with identity checks.
	 */
	@Autowired
	private FiUserMapper fiUserMapper;
	
	/**
	 * Account rows are read with selectByPrimaryKeyForUpdate before balance changes and written
	 * back whole with updateByPrimaryKey. They are also read without a lock in checkUserAccount
	 * and addAccountRecord.
	 */
	@Autowired
	private FiUserAccountMapper fiUserAccountMapper;
	
	/**
	 * Receives one ledger row per addAccountRecord call.
	 */
	@Autowired
	private FiUserAccountRecordMapper fiUserAccountRecordMapper;
	
	/**
	 * Used in modifyRecordSum to lock the per-user running-total row and to tell whether it
	 * exists.
	 */
	@Autowired
	private FiUserAccountRecordSumMapper fiUserAccountRecordSumMapper;
	
	/**
	 * Adds an amount to one named column of the running-total row, by insert or update.
	 */
	@Autowired
	private FiUserAccountRecordSumQueryMapper fiUserAccountRecordSumQueryMapper;
	
	/**
	 * Audit rows written by the free-withdrawal methods and by applyCashout.
	 */
	@Autowired
	private FiAdminActionLogMapper fiAdminActionLogMapper;
	
	/**
	 * submitRecharge re-reads the ticket through this mapper so that the stored status is the one
	 * checked.
	 */
	@Autowired
	private FiOutTicketMapper fiOutTicketMapper;
	
	/**
	 * Offline recharge rows decide fund-trust routing and the recharge object type in
	 * submitRecharge.
	 */
	@Autowired
	private FiXianxiaRechargeMapper fiXianxiaRechargeMapper;
	
	/**
	 * Per-user cashout total kept by addCashoutAmount.
	 */
	@Autowired
	private FiUserCashoutTamountMapper fiUserCashoutTamountMapper;
	
	@Autowired
	private FiUserAccountSummaryMapper fiUserAccountSummaryMapper;
	
	/**
	 * Project extension rows. inComing reads fromXprjOrderId from them to route credits into
	 * amountx.
	 */
	@Autowired
	private FiPrjExtMapper fiPrjExtMapper;
	
	/**
	 * Posts the callback message at the end of outComingFlushes.
	 */
	@Autowired
	private IQueueService queueService;
	
	/**
	 * Generates the record number stored on each ledger row.
	 */
	@Autowired
	private INumberGenerator numberGenerator;
	
	/**
	 * Creates the cashout application row in applyCashout, which supplies the cashId.
	 */
	@Autowired
	private ICashoutApplyService cashoutApplyService;
	
	/**
	 * Lets inComing find the project behind a cashout when the bean carries no prjId.
	 */
	@Autowired
	private FiCashoutApplyMapper fiCashoutApplyMapper;

	/**
	 * Settles a purchase whose funds were already frozen. money plus rewardMoney leaves one
	 * buy-freeze pool, the bean's freeMoney moves from freezeFreeMoney back into freeMoney, and
	 * investRewardMoney is added to profit. The ledger entry is an OUT record whose changeAmount
	 * is the bean's chgAmount, not the computed sum. It is marked as a merchant payment, so
	 * addAccountRecord fills merchantId when toUser is a merchant account.
	 */
	@Override
	public void pay(PayBean payBean) {
		// 出账
		String uid = payBean.getUid();
		// 1.检查用户及账户状态
		checkUserAccount(uid, false);
		// toUser is only carried into the ledger. No balance of that user changes in this method.
		String toUser = payBean.getToUser();

		// 2.检验金额是否可用
		BigDecimal money = DigitalUtil.getBigDecimal(payBean.getMoney()).add(DigitalUtil.getBigDecimal(payBean.getRewardMoney()));
		// 对自身加行锁
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(DigitalUtil.getIntegerVal(uid));
		// checkUserAccount has already rejected a missing account on a read without a lock. This
		// repeats the check on the locked read that the update uses.
		if (fiUserAccount == null) ExceptionHelp.throwServiceException("您的支付账号不存在");
		// 活期兑付走特权冻结金额
		if (null!=payBean.getIsXPrj()&&payBean.getIsXPrj().intValue()==1) {
			// Pool order: isXPrj==1 picks buyFreezeMoneyx, otherwise fund-trust picks
			// zsBuyFreezeMoney, otherwise buyFreezeMoney. Step 3 repeats the same order, so the
			// two blocks must change together. Example: money 300 plus reward 200 makes 500; with
			// buyFreezeMoneyx at 400 this throws, with the message chosen by prjType "J".
			if(fiUserAccount.getBuyFreezeMoneyx().compareTo(money)<0) ExceptionHelp.throwServiceException("J".equals(payBean.getPrjType())?"您的债权冻结余额不足":"您的鑫计划冻结余额不足");
		} else {
			// 存管冻结走存管冻结
			if(payBean.getIsFundTrustPrj()){
				if(fiUserAccount.getZsBuyFreezeMoney().compareTo(money)<0) ExceptionHelp.throwServiceException("您的存管冻结余额不足");
			} else {
				if(fiUserAccount.getBuyFreezeMoney().compareTo(money)<0) ExceptionHelp.throwServiceException("您的冻结余额不足");
			}
		}// end if

		// Keys must be FiUserAccount property names that appear in CHANGE_FILED_LIST. Only those
		// become fromX/toX pairs on the ledger row.
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();
		// 3.改变金额
		if (null!=payBean.getIsXPrj()&&payBean.getIsXPrj().intValue()==1) {
			// The before value is taken ahead of the setter so the ledger shows the pre-payment
			// figure. Example: 1000 frozen, paying 500, gives ChangeBean(1000, 500).
			BigDecimal buyFreezeMoneyxTab = fiUserAccount.getBuyFreezeMoneyx();
			BigDecimal buyFreezeMoneyxupd = buyFreezeMoneyxTab.subtract(money);
			chgMap.put("buyFreezeMoneyx", new ChangeBean<>(buyFreezeMoneyxTab, buyFreezeMoneyxupd));
			fiUserAccount.setBuyFreezeMoneyx(buyFreezeMoneyxupd);
		} else{
			// 存管冻结走存管冻结
			if(payBean.getIsFundTrustPrj()){
				// Fund-trust variant of the same subtraction, recorded under zsBuyFreezeMoney.
				BigDecimal zsBuyFreezeMoneyTab = fiUserAccount.getZsBuyFreezeMoney();
				BigDecimal zsBuyFreezeMoneyupd = zsBuyFreezeMoneyTab.subtract(money);
				chgMap.put("zsBuyFreezeMoney", new ChangeBean<>(zsBuyFreezeMoneyTab, zsBuyFreezeMoneyupd));
				fiUserAccount.setZsBuyFreezeMoney(zsBuyFreezeMoneyupd);
			} else {
				// Ordinary buy-freeze pool, used when neither flag selects another one.
				BigDecimal buyFreezeMoneyTab = fiUserAccount.getBuyFreezeMoney();
				BigDecimal buyFreezeMoneyupd = buyFreezeMoneyTab.subtract(money);
				chgMap.put("buyFreezeMoney", new ChangeBean<>(buyFreezeMoneyTab, buyFreezeMoneyupd));	
				fiUserAccount.setBuyFreezeMoney(buyFreezeMoneyupd);
			}
		}
		// The bean's freeMoney is credited back in full, even when the frozen counterpart below is
		// clamped.
		BigDecimal freeMoneyTab = fiUserAccount.getFreeMoney();//可用余额(体验金)
		BigDecimal freeMoneyUpd = freeMoneyTab.add(DigitalUtil.getBigDecimal(payBean.getFreeMoney()));
		chgMap.put("freeMoney",new ChangeBean<>(freeMoneyTab, freeMoneyUpd));
		fiUserAccount.setFreeMoney(freeMoneyUpd);
		//冻结体验金
		BigDecimal freezeFreeMoneyTab = fiUserAccount.getFreezeFreeMoney();
		// The result is clamped at zero. Example: freezeFreeMoney 100 and a bean freeMoney of 150
		// give -50, which is stored as 0, while freeMoney still gains 150.
		BigDecimal freezeFreeMoneyUpd = freezeFreeMoneyTab.subtract(DigitalUtil.getBigDecimal(payBean.getFreeMoney()));
		// 冻结余额可能小于转回体验金，该处做容错处理
		if(freezeFreeMoneyUpd.compareTo(BigDecimal.ZERO)<0){
			freezeFreeMoneyUpd = BigDecimal.ZERO;
		}
		chgMap.put("freezeFreeMoney", new ChangeBean<>(freezeFreeMoneyTab, freezeFreeMoneyUpd));
		fiUserAccount.setFreezeFreeMoney(freezeFreeMoneyUpd);
		//累计收益
		BigDecimal profitTab = fiUserAccount.getProfit();
		// The profit entry goes into chgMap even when the added reward is zero, as do the
		// freeMoney and freezeFreeMoney entries.
		BigDecimal profitUpd = fiUserAccount.getProfit().add(DigitalUtil.getBigDecimal(payBean.getInvestRewardMoney()));
		chgMap.put("profit",new ChangeBean<>(profitTab, profitUpd));
		fiUserAccount.setProfit(profitUpd);
		// 4.更新我的账户表
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);

		// 5.添加流水
		Map<String, Integer> idMap = new HashMap<String, Integer>();
		// idMap keys are copied by PropertyUtils onto the record and the bean, so "payOrderId"
		// must be a property name on both.
		idMap.put("payOrderId", payBean.getPayOrderId());
		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setUid(uid);
		payRecordBean.setObjType(payBean.getObjType());
		payRecordBean.setObjId(payBean.getObjId());
		payRecordBean.setInOrOut(PaymentConstant.OUT);
		// The ledger amount comes from chgAmount, not from money plus rewardMoney, so the caller
		// decides what the entry shows.
		payRecordBean.setChangeAmount(payBean.getChgAmount());
		payRecordBean.setChgMap(chgMap);
		payRecordBean.setIdMap(idMap);
		payRecordBean.setToUser(toUser);
		payRecordBean.setIsMerchant("1");
		payRecordBean.setIsFundTrustPrj(payBean.getIsFundTrustPrj());
		addAccountRecord(payRecordBean);
	}

	/**
	 * Debits a direct payment from available balances. money leaves the chosen available pool,
	 * rewardMoney leaves rewardMoney or zsRewardMoney, and investRewardMoney leaves
	 * investRewardMoney, each only if it is covered. The bean's freeMoney is added to freeMoney
	 * rather than taken from it. The ledger amount is the sum of the three debits. Reward,
	 * invest-reward and freeMoney entries enter chgMap only when nonzero; otherwise
	 * addAccountRecord snapshots the current value for both sides.
	 */
	@Override
	public void outComing(Integer orderId, PayBean directPayBean) {
		// 出账
		// 对自身加行锁
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(DigitalUtil.getIntegerVal(directPayBean.getUid()));
		// The available pool is chosen by isXPrj==1 and then by fund-trust, and X-plan wins when
		// both are set, as in the update below. Null balances count as 0.
		BigDecimal moneyTab = (fiUserAccount.getAmount()==null)? BigDecimal.valueOf(0) : fiUserAccount.getAmount();
		if(null!=directPayBean.getIsXPrj()&&directPayBean.getIsXPrj().intValue()==1){
			moneyTab = (fiUserAccount.getAmountx()==null)? BigDecimal.valueOf(0) : fiUserAccount.getAmountx();
		}
		else if(directPayBean.getIsFundTrustPrj()) moneyTab = (fiUserAccount.getZsAmount()==null)? BigDecimal.valueOf(0) : fiUserAccount.getZsAmount();
		// getPennyMoney parses a whole number with Long.valueOf, so "1500" becomes 1500, while
		// "15.00" throws NumberFormatException.
		BigDecimal moneyUpd = getPennyMoney(directPayBean.getMoney());

		if (moneyTab.compareTo(moneyUpd)<0) ExceptionHelp.throwServiceException("您的支付金额不足");
		// The reward pool depends only on fund-trust, never on isXPrj. An X-plan fund-trust
		// payment therefore takes money from amountx but reward from zsRewardMoney.
		BigDecimal rewardMoneyUpd = getPennyMoney(directPayBean.getRewardMoney());
		BigDecimal rewardMoneyTab = (fiUserAccount.getRewardMoney()==null)? BigDecimal.valueOf(0) : fiUserAccount.getRewardMoney();
		if(directPayBean.getIsFundTrustPrj()) rewardMoneyTab = (fiUserAccount.getZsRewardMoney()==null)? BigDecimal.valueOf(0) : fiUserAccount.getZsRewardMoney();
		if (rewardMoneyTab.compareTo(rewardMoneyUpd)<0) ExceptionHelp.throwServiceException("您的支付奖金不足");
		// Invest reward has a single pool with no fund-trust variant.
		BigDecimal investRewardMoneyTab = (fiUserAccount.getInvestRewardMoney()==null)? BigDecimal.valueOf(0) : fiUserAccount.getInvestRewardMoney();
		BigDecimal investRewardMoneyUpd =  getPennyMoney(directPayBean.getInvestRewardMoney());
		if (investRewardMoneyTab.compareTo(investRewardMoneyUpd)<0) ExceptionHelp.throwServiceException("您的支付投资奖金不足");
		// Must mirror the pool choice made when moneyTab was read, with X-plan taking precedence
		// over fund-trust.
		if(null!=directPayBean.getIsXPrj()&&directPayBean.getIsXPrj().intValue()==1){
			fiUserAccount.setAmountx(moneyTab.subtract(moneyUpd));
		}else{
			if(directPayBean.getIsFundTrustPrj())
				fiUserAccount.setZsAmount(moneyTab.subtract(moneyUpd));
			else
				fiUserAccount.setAmount(moneyTab.subtract(moneyUpd));
		}
		if(directPayBean.getIsFundTrustPrj()){
			fiUserAccount.setZsRewardMoney(rewardMoneyTab.subtract(rewardMoneyUpd));
		} else {
			fiUserAccount.setRewardMoney(rewardMoneyTab.subtract(rewardMoneyUpd));
		}
		fiUserAccount.setInvestRewardMoney(investRewardMoneyTab.subtract(investRewardMoneyUpd));
		BigDecimal freeMoneyTab = fiUserAccount.getFreeMoney();//可用余额(体验金)
		// A null bean freeMoney counts as 0. Otherwise the value is parsed as whole units and
		// credited.
		BigDecimal freeMoneyUpd = directPayBean.getFreeMoney()==null ?  BigDecimal.valueOf(0) :getPennyMoney(directPayBean.getFreeMoney());
		fiUserAccount.setFreeMoney(freeMoneyTab.add(freeMoneyUpd));
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);
		// Example: money 1000, reward 200, invest reward 50 give changeAmount 1250. freeMoney is
		// not part of it.
		BigDecimal changeAmount = moneyUpd.add(rewardMoneyUpd).add(investRewardMoneyUpd);
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();
		// The ledger key names the same pool that was debited, so the before/after pair lines up
		// with the right column.
		if(null!=directPayBean.getIsXPrj()&&directPayBean.getIsXPrj().intValue()==1){
			chgMap.put("amountx", new ChangeBean<>(moneyTab, fiUserAccount.getAmountx()));
		}else{
			if(directPayBean.getIsFundTrustPrj())
				chgMap.put("zsAmount", new ChangeBean<>(moneyTab, fiUserAccount.getZsAmount()));
			else
				chgMap.put("amount", new ChangeBean<>(moneyTab, fiUserAccount.getAmount()));
		}
		// Zero amounts are left out, so addAccountRecord records the live account value as both
		// from and to.
		if(rewardMoneyUpd.compareTo(BigDecimal.ZERO)!=0){
			if(directPayBean.getIsFundTrustPrj())
				chgMap.put("zsRewardMoney", new ChangeBean<>(rewardMoneyTab, fiUserAccount.getZsRewardMoney()));
			else 
				chgMap.put("rewardMoney", new ChangeBean<>(rewardMoneyTab, fiUserAccount.getRewardMoney()));
		}
		if(investRewardMoneyUpd.compareTo(BigDecimal.ZERO)!=0) chgMap.put("investRewardMoney", new ChangeBean<>(investRewardMoneyTab, fiUserAccount.getInvestRewardMoney()));
		if(freeMoneyUpd.compareTo(BigDecimal.ZERO)!=0) chgMap.put("freeMoney", new ChangeBean<>(freeMoneyTab, fiUserAccount.getFreeMoney()));
		
		Map<String, Integer> idMap = new HashMap<String, Integer>();
		idMap.put("payOrderId", orderId);
		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setInOrOut(PaymentConstant.OUT);
		payRecordBean.setChangeAmount(changeAmount);
		payRecordBean.setAdesc("");
		payRecordBean.setRemark("");
		payRecordBean.setObjType(directPayBean.getObjType());
		payRecordBean.setObjId(directPayBean.getObjId());
		payRecordBean.setUid(directPayBean.getUid());
		payRecordBean.setToUser(directPayBean.getToUser());
		payRecordBean.setChgMap(chgMap);
		payRecordBean.setIdMap(idMap);
		// The merchant flag comes from the caller here, unlike pay, which always sends "1".
		payRecordBean.setIsMerchant(directPayBean.getIsMerchant());
		payRecordBean.setPayOrderId(orderId);
		payRecordBean.setIsFundTrustPrj(directPayBean.getIsFundTrustPrj());
		addAccountRecord(payRecordBean);
	}

	/**
	 * Credits the receiving user named in toUser. The pool is repayFreezeMoney when isRepayFreeze
	 * is "1". Otherwise it is amountx when the project's fromXprjOrderId is positive, zsAmount for
	 * fund-trust, and amount for anything else. A nonzero profit also raises profit and freeMoney
	 * by the profit, and raises capital by the credit minus the profit. The ledger row is IN for
	 * the receiver, with the payer stored as the other party.
	 */
	@Override
	public void inComing(PayBean payBean) {
		// 入账
		// 1.检查用户及账户状态
		String toUserId = payBean.getToUser();
		// Only the receiver is checked. The payer is not checked here.
		checkUserAccount(toUserId, false);

		// 2.更新我的账户表
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(DigitalUtil.getIntegerVal(toUserId));
		//创建修改字段列表
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();

		String isRepayFreeze = payBean.getIsRepayFreeze();
		// The credited amount is the bean's chgAmount. money and rewardMoney are not read.
		BigDecimal totalAmount = payBean.getChgAmount();
		if ("1".equals(isRepayFreeze)) {
			BigDecimal repayFreezeMoney = fiUserAccount.getRepayFreezeMoney();
			chgMap.put("repayFreezeMoney",new ChangeBean<>(repayFreezeMoney, totalAmount.add(repayFreezeMoney)));
			fiUserAccount.setRepayFreezeMoney(totalAmount.add(repayFreezeMoney));
		} else {
			FiPrjExt prjExt = null;
			// prjId takes priority. The cashout application is consulted only when prjId is null.
			if(payBean.getPrjId() != null){
				prjExt = fiPrjExtMapper.selectByPrimaryKey(payBean.getPrjId());
			}
			else if(payBean.getCashId() != null){
				FiCashoutApply cashOutApply = fiCashoutApplyMapper.selectByPrimaryKey(payBean.getCashId());
				// A missing application, or one without a project, leaves prjExt null, so the
				// credit falls through to fund-trust or ordinary.
				if(cashOutApply != null && cashOutApply.getPrjId() != null){
					prjExt = fiPrjExtMapper.selectByPrimaryKey(cashOutApply.getPrjId());
				}
			}
			// 判断是否鑫计划
			if(prjExt != null && prjExt.getFromXprjOrderId() != null && prjExt.getFromXprjOrderId() > 0){
				BigDecimal amountx = fiUserAccount.getAmountx();
				chgMap.put("amountx",new ChangeBean<>(amountx, totalAmount.add(amountx)));
				fiUserAccount.setAmountx(totalAmount.add(amountx));
			}
			else if(payBean.getIsFundTrustPrj()){	
				BigDecimal zsAmount = fiUserAccount.getZsAmount();
				chgMap.put("zsAmount",new ChangeBean<>(zsAmount, totalAmount.add(zsAmount)));
				fiUserAccount.setZsAmount(totalAmount.add(zsAmount));
			} else {
				BigDecimal amount = fiUserAccount.getAmount();
				chgMap.put("amount",new ChangeBean<>(amount, totalAmount.add(amount)));
				fiUserAccount.setAmount(totalAmount.add(amount));
			}
		}
		// profit is parsed with Long.valueOf, so it must be a whole-number string.
		BigDecimal profit = payBean.getProfit() == null ? BigDecimal.ZERO : 
			BigDecimal.valueOf(Long.valueOf(payBean.getProfit()));
		// A zero profit skips all three updates below.
		if (profit != null && profit.compareTo(BigDecimal.ZERO) != 0) {
			BigDecimal profitTab = fiUserAccount.getProfit();
			chgMap.put("profit",new ChangeBean<>(profitTab,profit.add(profitTab)));
			fiUserAccount.setProfit(profit.add(profitTab));
			
			BigDecimal freeMoney = fiUserAccount.getFreeMoney();
			chgMap.put("freeMoney",new ChangeBean<>(freeMoney,profit.add(freeMoney)));
			fiUserAccount.setFreeMoney(profit.add(freeMoney));
			
			BigDecimal capital = fiUserAccount.getCapital();
			// Example: a credit of 10500 with profit 500 raises amount by 10500, profit and
			// freeMoney by 500, and capital by 10000.
			chgMap.put("capital",new ChangeBean<>(capital,totalAmount.add(capital).subtract(profit)));
			fiUserAccount.setCapital(totalAmount.add(capital).subtract(profit));
		}
		
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);
		Map<String, Integer> idMap = new HashMap<String, Integer>();
		idMap.put("payOrderId", payBean.getPayOrderId());
		// cashId may be null, and it is then written as null onto the record and the bean.
		idMap.put("cashId", payBean.getCashId());
		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setInOrOut(PaymentConstant.IN);
		payRecordBean.setChangeAmount(totalAmount);
		payRecordBean.setAdesc("");
		payRecordBean.setRemark("");
		payRecordBean.setObjType(payBean.getObjType());
		payRecordBean.setObjId(payBean.getObjId());
		payRecordBean.setUid(toUserId);
		// The roles are swapped: the receiver is the record's uid, and the payer goes in toUser so
		// that addAccountRecord, seeing IN, stores it as fromUser.
		payRecordBean.setToUser(payBean.getUid());
		payRecordBean.setChgMap(chgMap);
		payRecordBean.setIdMap(idMap);
		payRecordBean.setIsFundTrustPrj(payBean.getIsFundTrustPrj());
		if(DigitalUtil.isEffectiveInteger(payBean.getTenantId())){
			payRecordBean.setIsMerchant("1");
		}
		// payOrderId is also written through idMap by addAccountRecord. Both write the same value.
		payRecordBean.setPayOrderId(payBean.getPayOrderId());
		addAccountRecord(payRecordBean);
	}

	/**
	 * Sorts one ledger entry into at most one running-total column and adds its changeAmount
	 * there. The rules run in sequence and a later match overwrites an earlier one, so the last
	 * matching rule decides. The sum row is locked, then the column is inserted or updated
	 * depending on whether the row exists.
	 */
	@Override
	public void modifyRecordSum(PayRecordBean payRecordBean) {
		// An empty field at the end means no total is touched.
		String field = "";
		// 1.判断流水类型
		Integer tickId = payRecordBean.getTicketId();
		Integer cashId = payRecordBean.getCashId();
		String objType = payRecordBean.getObjType();
		// The bean holds from/to values only for fields that were in chgMap, because
		// addAccountRecord copies pairs onto the bean for changed fields alone. Other fields
		// arrive as the bean already held them.
		BigDecimal fromBuyFreezeMoneyx = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getFromBuyFreezeMoneyx());
		BigDecimal toBuyFreezeMoneyx = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getToBuyFreezeMoneyx());
		BigDecimal fromZsBuyFreezeMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getFromZsBuyFreezeMoney());
		BigDecimal toZsBuyFreezeMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getToZsBuyFreezeMoney());
		BigDecimal fromBuyFreezeMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getFromBuyFreezeMoney());
		BigDecimal toBuyFreezeMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getToBuyFreezeMoney());
		BigDecimal fromAmount = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getFromAmount());
		BigDecimal toAmount = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getToAmount());
		BigDecimal fromAmountx = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getFromAmountx());
		BigDecimal toAmountx = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getToAmountx());
		BigDecimal fromZsAmount = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getFromZsAmount());
		BigDecimal toZsAmount = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getToZsAmount());
		BigDecimal fromCashFreezeMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getFromCashFreezeMoney());
		BigDecimal toCashFreezeMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getToCashFreezeMoney());
		BigDecimal fromRewardMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getFromRewardMoney());
		BigDecimal toRewardMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getToRewardMoney());
		BigDecimal fromZsRewardMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getFromZsRewardMoney());
		BigDecimal toZsRewardMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getToZsRewardMoney());
		BigDecimal fromInvestRewardMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getFromInvestRewardMoney());
		BigDecimal toInvestRewardMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getToInvestRewardMoney());
		BigDecimal fromCouponMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getFromCouponMoney());
		BigDecimal toCouponMoney = DigitalUtil.getEffectiveBigDecimal(payRecordBean.getToCouponMoney());
		byte inOrOut = payRecordBean.getInOrOut();
		// Spring's StringUtils.isEmpty(Object) is true for null or "", so for these Integers it
		// tests for null. A ticket without a cashout counts as a recharge.
		if (!StringUtils.isEmpty(tickId) && StringUtils.isEmpty(cashId))
			field = "recharge_sum";
		// With neither id, an entry counts as investment when any buy-freeze pool fell and objType
		// is not in OBJ_TYPE_INVEST_SUM_LIST. Example: buyFreezeMoney going from 1000 to 500
		// qualifies.
		if (StringUtils.isEmpty(tickId) && StringUtils.isEmpty(cashId)){
			boolean chk = false;
			for(String investSumType: PaymentConstant.OBJ_TYPE_INVEST_SUM_LIST){
				if(investSumType.equals(objType)){
					chk = true;
					break;
				}
			}
			if(!chk && (fromBuyFreezeMoney.compareTo(toBuyFreezeMoney) > 0 
					|| fromBuyFreezeMoneyx.compareTo(toBuyFreezeMoneyx) > 0
					|| fromZsBuyFreezeMoney.compareTo(toZsBuyFreezeMoney) > 0)){
				field = "invest_sum";
			}
		}
		// These types count as repayment only if some available pool rose, so a debit of the same
		// type is not summed here.
		if (PaymentConstant.OBJ_TYPE_REPAY.equals(objType) || PaymentConstant.OBJ_TYPE_ROLLOUT.equals(objType) || PaymentConstant.OBJ_TYPE_RAISINGINCOME.equals(objType)) {
			if (toAmount.compareTo(fromAmount) > 0 
					|| toAmountx.compareTo(fromAmountx) > 0
					|| toZsAmount.compareTo(fromZsAmount) > 0) {
				field = "repay_sum";
			}
		}
		// Same rise test as the repayment rule, for the allot type.
		if (PaymentConstant.OBJ_TYPE_ALLOT.equals(objType) ){
			if(toAmount.compareTo(fromAmount) > 0 
					|| toAmountx.compareTo(fromAmountx) > 0
					|| toZsAmount.compareTo(fromZsAmount) > 0){
				field = "repay_sum";
			}
		}
		// A cashout counts only with a cashId, one of the two cashout types, and a drop in
		// cashFreezeMoney.
		if (!StringUtils.isEmpty(cashId) && (PaymentConstant.OBJ_TYPE_CASHOUTPRJDONE.equals(objType) || PaymentConstant.OBJ_TYPE_CASHOUTDONE.equals(objType))) {
			if(fromCashFreezeMoney.compareTo(toCashFreezeMoney) > 0){
				field = "cashout_sum";
			}
		}
		// chk is reset on each pass and set when the element equal to objType is reached. A change
		// in either direction of any reward or coupon pool then selects reward_sum.
		for(String rewardSumType:PaymentConstant.OBJ_TYPE_REWARD_SUM_LIST){
			boolean chk = false;
			if(rewardSumType.equals(objType)) {chk = true;}
			if(chk && (fromRewardMoney.compareTo(toRewardMoney) != 0 
					|| fromZsRewardMoney.compareTo(toZsRewardMoney) != 0
					|| fromInvestRewardMoney.compareTo(toInvestRewardMoney) != 0
					|| fromCouponMoney.compareTo(toCouponMoney)!=0)
				){
				field = "reward_sum";
			}
		}
		if (PaymentConstant.OBJ_TYPE_TRANSFER.equals(objType)) {
			if(PaymentConstant.OUT.equals(inOrOut)) field = "transfer_in_sum";
			if(PaymentConstant.IN.equals(inOrOut)) field = "transfer_our_sum";
		}
		// Fees are summed only on the outgoing side.
		if (PaymentConstant.OBJ_TYPE_SHOUXU_SDT.equals(objType) && PaymentConstant.OUT.equals(inOrOut)) {field = "fee_sum";}
		// 流水类型是否需要保存
		if (!StringUtils.isEmpty(field)) {
			// changeAmount is added as given. A negative value lowers the column.
			BigDecimal changeAmount = payRecordBean.getChangeAmount();
			Integer uid = DigitalUtil.getIntegerVal(payRecordBean.getUid());
			// The sum row is locked before choosing between insert and update. The column name
			// travels as data, so it must be one of the literal names set above.
			FiUserAccountRecordSum fiUserAccountRecordSum = fiUserAccountRecordSumMapper.selectByPrimaryKeyForUpdate(uid);// 加行锁
			FiUserAccountRecordSumSearchBean bean = new FiUserAccountRecordSumSearchBean();
			bean.setUid(uid);
			bean.setChangeAmount(changeAmount);
			bean.setCloumnName(field);
			if (fiUserAccountRecordSum == null) {
				fiUserAccountRecordSumQueryMapper.insertField(bean);
			} else {
				fiUserAccountRecordSumQueryMapper.updateField(bean);
			}
		}
	}

	/**
	 * Throws unless the user exists and is active and the account exists. Non-merchant accounts
	 * must also have identity authentication and a personId. With isChkStatus true, the frozen and
	 * force-out statuses are rejected too. All reads here are without a lock.
	 */
	@Override
	public void checkUserAccount(String uid, boolean isChkStatus) {
		// uid is converted with getIntegerVal, and both lookups use that integer.
		int uidInt = DigitalUtil.getIntegerVal(uid);
		// 1.检查用户状态
		FiUser fiUser = fiUserMapper.selectByPrimaryKey(uidInt);
		if (fiUser == null) ExceptionHelp.throwServiceException("用户不存在");
		if (fiUser.getIsActive() == null || !fiUser.getIsActive()) ExceptionHelp.throwServiceException("用户未激活");

		// 2.获取我的账户
		FiUserAccount fiUserAccount =  fiUserAccountMapper.selectByPrimaryKey(uidInt);
		if (fiUserAccount == null) ExceptionHelp.throwServiceException("账户不存在");
		// 2.1检查用户是否认证(商户不检查)
		Byte isMerchant = fiUserAccount.getIsMerchant();
		// Only isMerchant equal to 1 skips the identity checks. A null value is treated as
		// non-merchant.
		if (isMerchant == null || isMerchant!=1) {
			if (fiUser.getIsIdAuth() == null || !fiUser.getIsIdAuth() || StringUtils.isEmpty(fiUser.getPersonId()))
				ExceptionHelp.throwServiceException("请先实名认证");
			
		}

		// 3.检查账户状态
		if (isChkStatus) {
			// The status checks run only when the caller asks, so pay and inComing accept a frozen
			// account.
			if (PaymentConstant.STATUS_FREEZE.equals(fiUserAccount.getStatus())) ExceptionHelp.throwServiceException("该支付账户已经冻结");
			if (PaymentConstant.STATUS_FORCEOUT.equals(fiUserAccount.getStatus())) ExceptionHelp.throwServiceException("该支付账户已经被封杀");
		}
	}

	/**
	 * Completes a withdrawal. With isPrjPay "1", money comes straight out of amount. Otherwise it
	 * comes out of cashFreezeMoney, which applyCashout filled. The ledger entry is OUT, with the
	 * ticket id as objId and both cashId and ticketId in idMap. The fund-trust flag keeps the
	 * bean's default.
	 */
	@Override
	public void cashout(Integer uid, BigDecimal money, FiOutTicket fiOutTicket, Integer freeTimes, 
			BigDecimal freeMoney, String isPrjPay) {
		// 对账户加行锁
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(uid);
		if (fiUserAccount == null) ExceptionHelp.throwServiceException("账户不存在");
		// The ticket must be present and carry a cashoutId that isEffectiveInteger accepts. Its id
		// is later turned into a string, so it must be set too.
		if(fiOutTicket == null || !DigitalUtil.isEffectiveInteger(fiOutTicket.getCashoutId())) {ExceptionHelp.throwServiceException("系统异常，没有对外的流水记录【fiOutTicket】");}
		// 检查金额
		money = DigitalUtil.getEffectiveBigDecimal(money);
		BigDecimal userAmount = BigDecimal.ZERO;
		BigDecimal userCashFreezeMoney = BigDecimal.ZERO;
		if("1".equals(isPrjPay)) {
			// 1.检查账户可用余额
			userAmount = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getAmount());
			
			if (userAmount.compareTo(money) < 0) {
				// The message includes the uid, the balance and the requested amount, for example
				// "7:800,:1000…".
				String errorMsg = uid + ":" + userAmount
							+ ",:" + money + "账户可用余额里没有这么多提现金额，提现失败";
				ExceptionHelp.throwServiceException(errorMsg);
			}
		} else {
			// 检查账户冻结提现金额是否足够
			userCashFreezeMoney = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getCashFreezeMoney());
			if (userCashFreezeMoney.compareTo(money) < 0){ 
				ExceptionHelp.throwServiceException("账户冻结提现金额没有这么多金额，提现失败");
			}
		}

		// 2.选择流水类型
		String objType = "";
		
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();

		// 3.按照流水类型修改金额
		if(	"1".equals(isPrjPay)) {
			// The object type records which pool paid, and modifyRecordSum uses it to pick the
			// cashout column.
			objType = PaymentConstant.OBJ_TYPE_CASHOUTPRJDONE;
			fiUserAccount.setAmount(userAmount.subtract(money));
			chgMap.put("amount", new ChangeBean<>(userAmount, userAmount.subtract(money)));
		} else {
			objType = PaymentConstant.OBJ_TYPE_CASHOUTDONE;
			fiUserAccount.setCashFreezeMoney(userCashFreezeMoney.subtract(money));
			chgMap.put("cashFreezeMoney", new ChangeBean<>(userCashFreezeMoney, userCashFreezeMoney.subtract(money)));
		}

		// 4.更新我的账户表
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);

		// 5.添加流水

		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setUid(uid.toString());
		payRecordBean.setObjType(objType);
		payRecordBean.setObjId(fiOutTicket.getId().toString());
		payRecordBean.setChangeAmount(money);
		payRecordBean.setChgMap(chgMap);
		payRecordBean.setInOrOut(PaymentConstant.OUT);
		Map<String, Integer> idMap = new HashMap<String, Integer>();
		idMap.put("cashId", fiOutTicket.getCashoutId());
		idMap.put("ticketId", fiOutTicket.getId());
		payRecordBean.setIdMap(idMap);
		addAccountRecord(payRecordBean);
	}

	/**
	 * Same flow as the overload above, except that a true isFundTrust sends project payouts to
	 * zsAmount. A null isFundTrust counts as false for the balance choice. The cash-freeze branch
	 * ignores the flag.
	 */
	@Override
	public void cashout(Integer uid, BigDecimal money,
			FiOutTicket fiOutTicket, Integer freeTimes, BigDecimal freeMoney,
			String isPrjPay, Boolean isFundTrust) {
		// 对账户加行锁
		FiUserAccount fiUserAccount = fiUserAccountMapper
				.selectByPrimaryKeyForUpdate(uid);
		if (fiUserAccount == null) {
			ExceptionHelp.throwServiceException("账户不存在");
		}
		if(fiOutTicket == null ||
				!DigitalUtil.isEffectiveInteger(fiOutTicket.getCashoutId())) {
			ExceptionHelp.throwServiceException("系统异常，没有对外的流水记录【fiOutTicket】");
		}
		// 检查金额
		money = DigitalUtil.getEffectiveBigDecimal(money);
		BigDecimal userAmount = BigDecimal.ZERO;
		BigDecimal userCashFreezeMoney = BigDecimal.ZERO;
		// Project payouts draw on available balance. Ordinary withdrawals draw on money frozen at
		// application time.
		if("1".equals(isPrjPay)) {
			// 1.检查账户可用余额
			if(isFundTrust != null && isFundTrust)
				userAmount = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getZsAmount());
			else
				userAmount = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getAmount());
			
			if (userAmount.compareTo(money) < 0) {
				String errorMsg = uid + ":" + userAmount
							+ ",:" + money + "账户可用余额里没有这么多提现金额，提现失败";
				ExceptionHelp.throwServiceException(errorMsg);
			}
		} else {
			// 检查账户冻结提现金额是否足够
			userCashFreezeMoney = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getCashFreezeMoney());
			if (userCashFreezeMoney.compareTo(money) < 0){ 
				ExceptionHelp.throwServiceException("账户冻结提现金额没有这么多金额，提现失败");
			}
		}

		// 2.选择流水类型
		String objType = "";
		
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();

		// 3.按照流水类型修改金额
		if("1".equals(isPrjPay)) {
			objType = PaymentConstant.OBJ_TYPE_CASHOUTPRJDONE;
			// The same null-as-false test as above keeps the debit on the pool that was checked.
			if(isFundTrust != null && isFundTrust){
				fiUserAccount.setZsAmount(userAmount.subtract(money));
				chgMap.put("zsAmount", new ChangeBean<>(userAmount, userAmount.subtract(money)));
			} else {
				fiUserAccount.setAmount(userAmount.subtract(money));
				chgMap.put("amount", new ChangeBean<>(userAmount, userAmount.subtract(money)));
			}
		} else {
			objType = PaymentConstant.OBJ_TYPE_CASHOUTDONE;
			fiUserAccount.setCashFreezeMoney(userCashFreezeMoney.subtract(money));
			chgMap.put("cashFreezeMoney", new ChangeBean<>(userCashFreezeMoney, userCashFreezeMoney.subtract(money)));
		}

		// 4.更新我的账户表
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);

		// 5.添加流水
		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setUid(uid.toString());
		payRecordBean.setObjType(objType);
		payRecordBean.setObjId(fiOutTicket.getId().toString());
		payRecordBean.setChangeAmount(money);
		payRecordBean.setChgMap(chgMap);
		payRecordBean.setInOrOut(PaymentConstant.OUT);
		Map<String, Integer> idMap = new HashMap<String, Integer>();
		idMap.put("cashId", fiOutTicket.getCashoutId());
		idMap.put("ticketId", fiOutTicket.getId());
		payRecordBean.setIdMap(idMap);
		// The flag is passed on as given, and addAccountRecord sets isZs on the record from it.
		payRecordBean.setIsFundTrustPrj(isFundTrust);
		addAccountRecord(payRecordBean);
		
	}

	/**
	 * Reverses an applied withdrawal, undoing what applyCashout moved. Example: money 10000, fee
	 * 200, reward 500. applyCashout took 9700 from amount and 500 from rewardMoney and added 10200
	 * to cashFreezeMoney. This method adds 9700 back to amount and 500 back to rewardMoney and
	 * removes 10200 from cashFreezeMoney. It also restores freeMoney, lowers cumuCashoutTimes by
	 * one and returns free withdrawal times.
	 */
	@Override
	public void cashFailed(FiCashoutApply fiCashoutApply) {
		Integer uid = fiCashoutApply.getUid();
		// The account must also pass the status check before the refund.
		checkUserAccount(uid.toString(), true);
		// Money plus fee is the full amount frozen by the application.
		BigDecimal money = fiCashoutApply.getMoney().add(fiCashoutApply.getFee());
		// 对账户加行锁
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(uid);
		
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();

		BigDecimal userAmount = fiUserAccount.getAmount();
		BigDecimal rewardMoney = fiCashoutApply.getRewardMoney();
		// The reward part leaves amount here and returns to rewardMoney below, matching how
		// applyCashout split it.
		fiUserAccount.setAmount(userAmount.add(money).subtract(rewardMoney));
		chgMap.put("amount", new ChangeBean<>(userAmount, userAmount.add(money).subtract(rewardMoney)));
		BigDecimal userRewardMoney = fiUserAccount.getRewardMoney();
		fiUserAccount.setRewardMoney(userRewardMoney.add(rewardMoney));
		chgMap.put("rewardMoney", new ChangeBean<>(userRewardMoney, userRewardMoney.add(rewardMoney)));
		BigDecimal userFreeMoney = fiUserAccount.getFreeMoney();
		BigDecimal freeMoney = fiCashoutApply.getFreeMoney();
		fiUserAccount.setFreeMoney(userFreeMoney.add(freeMoney));
		chgMap.put("freeMoney", new ChangeBean<>(userFreeMoney, userFreeMoney.add(freeMoney)));
		BigDecimal cashFreezeMoney = fiUserAccount.getCashFreezeMoney();
		fiUserAccount.setCashFreezeMoney(cashFreezeMoney.subtract(money));
		chgMap.put("cashFreezeMoney", new ChangeBean<>(cashFreezeMoney, cashFreezeMoney.subtract(money)));
		Integer cumuCashoutTimes = fiUserAccount.getCumuCashoutTimes();
		// Counts the failed application out of the cumulative withdrawals.
		fiUserAccount.setCumuCashoutTimes(cumuCashoutTimes - 1);
		// Free withdrawal times come back only when the application recorded an effective count.
		if (DigitalUtil.isEffectiveInteger(fiCashoutApply.getFreeTixianTimes())) {
			fiUserAccount.setFreeTixianTimes(
					fiUserAccount.getFreeTixianTimes() + fiCashoutApply.getFreeTixianTimes());
		}
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);

		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setUid(uid.toString());
		// Recorded as an incoming entry, with the application id as objId and cashId.
		payRecordBean.setObjType(PaymentConstant.OBJ_TYPE_CASHOUTFAIL);
		payRecordBean.setObjId(fiCashoutApply.getId().toString());
		payRecordBean.setChangeAmount(money);
		payRecordBean.setChgMap(chgMap);
		payRecordBean.setInOrOut(PaymentConstant.IN);
		Map<String, Integer> idMap = new HashMap<String, Integer>();
		idMap.put("cashId", fiCashoutApply.getId());
		payRecordBean.setIdMap(idMap);
		addAccountRecord(payRecordBean);
		
	}

	/**
	 * Moves money from repayFreezeMoney back into amount. The amount is recorded both as the
	 * bean's money and as the ledger changeAmount.
	 */
	@Override
	public void rollout(int uid, BigDecimal money, String objType, int objId, int orderId, String desc) {

		// 1.检查账户及用户
		checkUserAccount(String.valueOf(uid), false);

		// 2.取得账户
		money = DigitalUtil.getEffectiveBigDecimal(money);
		// The locked read follows the check, so the balances used are those of the locked row.
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(uid);

		// 3.检验账户是否有待支付款项
		BigDecimal repayFreezeMoney = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getRepayFreezeMoney());
		if (repayFreezeMoney == null || repayFreezeMoney.compareTo(money) < 0) ExceptionHelp.throwServiceException("您的支付金额不足");

		// 4.转账
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();
		BigDecimal amount = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getAmount());
		BigDecimal toAmount = amount.add(money);
		fiUserAccount.setAmount(toAmount);
		chgMap.put("amount",new ChangeBean<>(amount, toAmount));
		// Example: repayFreezeMoney 5000 and money 2000 give amount +2000 and repayFreezeMoney
		// 3000.
		BigDecimal toRepayFreezeMoney = DigitalUtil.getEffectiveBigDecimal(repayFreezeMoney.subtract(money));
		fiUserAccount.setRepayFreezeMoney(toRepayFreezeMoney);
		chgMap.put("repayFreezeMoney",new ChangeBean<>(repayFreezeMoney, toRepayFreezeMoney));
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);

		// 5.插入流水
		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setUid(String.valueOf(uid));
		payRecordBean.setObjType(objType);
		payRecordBean.setObjId(String.valueOf(objId));
		payRecordBean.setInOrOut(PaymentConstant.IN);
		payRecordBean.setMoney(DigitalUtil.getStrFromBigDecimal(money));
		payRecordBean.setChangeAmount(money);
		payRecordBean.setChgMap(chgMap);

		Map<String, Integer> idMap = new HashMap<String, Integer>();
		idMap.put("payOrderId", orderId);
		payRecordBean.setIdMap(idMap);
		payRecordBean.setDesr(desc);
		// The user is its own counterparty, so addAccountRecord stores the same uid as fromUser on
		// this IN record.
		payRecordBean.setToUser(String.valueOf(uid));
		payRecordBean.setIsMerchant("1");
		addAccountRecord(payRecordBean);
	}
	
	public void rollout2(int uid, BigDecimal money, String objType, int objId, int orderId, String desc) {

		// 1.检查账户及用户
		checkUserAccount(String.valueOf(uid), false);

		// 2.取得账户
		money = DigitalUtil.getEffectiveBigDecimal(money);
		// Locked read before the balance check, as in rollout.
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(uid);

		// 3.检验账户是否有待支付款项
		BigDecimal repayFreezeMoney = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getRepayFreezeMoney());
		if (repayFreezeMoney == null || repayFreezeMoney.compareTo(money) < 0) ExceptionHelp.throwServiceException("您的支付金额不足");

		// 4.转账
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();
		BigDecimal amount = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getAmount());
		BigDecimal toAmount = amount.add(money);
		fiUserAccount.setAmount(toAmount);
		chgMap.put("amount",new ChangeBean<>(amount, toAmount));
		// Example: repayFreezeMoney 5000 and money 2000 leave 3000 and raise amount by 2000.
		BigDecimal toRepayFreezeMoney = DigitalUtil.getEffectiveBigDecimal(repayFreezeMoney.subtract(money));
		fiUserAccount.setRepayFreezeMoney(toRepayFreezeMoney);
		chgMap.put("repayFreezeMoney",new ChangeBean<>(repayFreezeMoney, toRepayFreezeMoney));
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);

		// 5.插入流水
		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setUid(String.valueOf(uid));
		payRecordBean.setObjType(objType);
		payRecordBean.setObjId(String.valueOf(objId));
		payRecordBean.setInOrOut(PaymentConstant.IN);
		payRecordBean.setMoney(DigitalUtil.getStrFromBigDecimal(money));
		payRecordBean.setChangeAmount(money);
		payRecordBean.setChgMap(chgMap);

		Map<String, Integer> idMap = new HashMap<String, Integer>();
		idMap.put("payOrderId", orderId);
		payRecordBean.setIdMap(idMap);
		payRecordBean.setDesr(desc);
		payRecordBean.setToUser(String.valueOf(uid));
		payRecordBean.setIsMerchant("1");
		addAccountRecord(payRecordBean);
	}

	/**
	 * 增加给免费提现次数<br>
	 * <p>1）从FiUserAccount表获取免费提现的次数<br>
	 * 1.1）增加提现次数acount表获取value=freeTixianTimes </p>
	 * @param uid
	 * @param prjId
	 * @param freezeTimeSec
	 * <p>2）日志操作记录表(fi_admin_action_log)插入一条记录</p>
	 * */
	@Override
	public void incrFreeTixianTimes(Integer uid, Integer prjId,
			Integer freezeTimeSec) {
		// 对账户加行锁
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(uid);

		// 1.修改我的账户表
		Integer fromFreeTixianTimes = DigitalUtil.getEffectiveInteger(fiUserAccount.getFreeTixianTimes());
		// Adds exactly one, whatever freezeTimeSec holds. No ledger record is written, only the
		// admin log.
		fiUserAccount.setFreeTixianTimes(fromFreeTixianTimes + 1);
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);

		// 2.添加操作记录
		FiAdminActionLogWithBLOBs fiAdminActionLog = new FiAdminActionLogWithBLOBs();
		fiAdminActionLog.setUid(uid);
		fiAdminActionLog.setTitle("增加免费提现次数");
		fiAdminActionLog.setOrigData(fromFreeTixianTimes.toString());
		// changedData is prjId, uid and the date read from freezeTimeSec as seconds, joined by
		// "_". For prjId 12 and uid 34 it starts "12_34_".
		String changedData = prjId + "_" + uid + "_"
				+ DateTimeUtil.get_YYYYMMDD_Date(DateTimeUtil.getSecondToDate(freezeTimeSec));
		fiAdminActionLog.setChangedData(changedData);
		fiAdminActionLogMapper.insert(fiAdminActionLog);
	}
	
	/**
	 * 增加给免费提现次数<br>
	 * <p>1）从FiUserAccount表获取免费提现的次数<br>
	 * 1.1）增加提现次数acount表获取value=freeTixianTimes </p>
	 * @param uid
	 * @param prjId
	 * @param freezeTimeSec
	 * <p>2）日志操作记录表(fi_admin_action_log)插入一条记录</p>
	 * */
	@Override
	public void addFreeTixianTimes(Integer uid, Integer prjId,
			Integer freezeTimeSec) {
		// 对账户加行锁
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(uid);

		// 1.修改我的账户表
		Integer fromFreeTixianTimes = DigitalUtil.getEffectiveInteger(fiUserAccount.getFreeTixianTimes());
		// The third argument is added to the count itself. rewardRecharge passes its parsed
		// freeTixianTimes in this position.
		fiUserAccount.setFreeTixianTimes(fromFreeTixianTimes + freezeTimeSec);
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);

		// 2.添加操作记录
		FiAdminActionLogWithBLOBs fiAdminActionLog = new FiAdminActionLogWithBLOBs();
		fiAdminActionLog.setUid(uid);
		fiAdminActionLog.setTitle("增加免费提现次数");
		fiAdminActionLog.setOrigData(fromFreeTixianTimes.toString());
		// The same argument is read as seconds to build the date part of the log text.
		String changedData = prjId + "_" + uid + "_"
				+ DateTimeUtil.get_YYYYMMDD_Date(DateTimeUtil.getSecondToDate(freezeTimeSec));
		fiAdminActionLog.setChangedData(changedData);
		fiAdminActionLogMapper.insert(fiAdminActionLog);
	}
	
	/**
	 * Builds and stores the ledger row for a balance change already written by the caller. The
	 * account is re-read without a lock, so unchanged fields are snapshotted after the caller's
	 * update. It also copies ids and changed-field pairs onto the bean, stores the new record
	 * number on it, and finishes by updating the running totals through modifyRecordSum.
	 */
	private void addAccountRecord(PayRecordBean payRecordBean) {
		Integer uid = DigitalUtil.getIntegerVal(payRecordBean.getUid());
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKey(uid);

		FiUserAccountRecord fiUserAccountRecord = new FiUserAccountRecord();
		fiUserAccountRecord.setUid(uid);
		// Record numbers use the "ACR" prefix and a length argument of 10 from the number
		// generator.
		fiUserAccountRecord.setRecordNo(numberGenerator.recordNoGen("ACR", 10));
		fiUserAccountRecord.setObjType(payRecordBean.getObjType());
		String objId = payRecordBean.getObjId();
		// An empty objId leaves the record's objId unset. Otherwise it must parse as an integer.
		if (!StringUtils.isEmpty(objId))
			fiUserAccountRecord.setObjId(DigitalUtil.getIntegerVal(objId));
		byte inOrOutFlg = payRecordBean.getInOrOut();
		fiUserAccountRecord.setInOrOut(inOrOutFlg);
		// getIsFundTrustPrj is unboxed here. Callers such as cashFailed, rollout and applyCashout
		// rely on the bean's own default, false.
		boolean isFundTrustPrj = payRecordBean.getIsFundTrustPrj();
		fiUserAccountRecord.setIsZs(isFundTrustPrj ? 1:0);
		fiUserAccountRecord.setChangeAmount(payRecordBean.getChangeAmount());
		fiUserAccountRecord.setAdesc(payRecordBean.getAdesc());
		fiUserAccountRecord.setRemark(payRecordBean.getRemark());
		
		String toUserStr = payRecordBean.getToUser();
		// The counterparty is used only if its account exists. IN stores it as fromUser and OUT as
		// toUser.
		if (!StringUtils.isEmpty(toUserStr)) {
			Integer toUserInt = DigitalUtil.getIntegerVal(toUserStr);
			FiUserAccount toFiUserAccount = fiUserAccountMapper.selectByPrimaryKey(toUserInt);
			if (toFiUserAccount != null) {
				if (PaymentConstant.IN.equals(inOrOutFlg)) fiUserAccountRecord.setFromUser(toUserInt);
				else if (PaymentConstant.OUT.equals(inOrOutFlg)) {
					fiUserAccountRecord.setToUser(toUserInt);
					// merchantId is set only on outgoing entries where the counterparty account
					// has isMerchant 1 and the caller passed "1".
					if (toFiUserAccount.getIsMerchant() != null && 
							payRecordBean.getIsMerchant()!=null &&
							"1".equals(toFiUserAccount.getIsMerchant().toString()) && 
							"1".equals(payRecordBean.getIsMerchant())) {
						fiUserAccountRecord.setMerchantId(toUserInt);
					}
				}
			}
		}
		try {
			Map<String, Integer> idMap = payRecordBean.getIdMap();
			if (idMap != null) {
				// Each key must be a writable property of both FiUserAccountRecord and
				// PayRecordBean. Otherwise PropertyUtils throws and the record is aborted below.
				for (String idField : idMap.keySet()) {
					PropertyUtils.setProperty(fiUserAccountRecord, idField, idMap.get(idField));
					PropertyUtils.setProperty(payRecordBean, idField, idMap.get(idField));
				}
			}
			Map<String,ChangeBean> chgMap = payRecordBean.getChgMap();
			// Only fields in CHANGE_FILED_LIST reach the ledger. A chgMap key outside that list is
			// silently left out of the record.
			for (String filed : PaymentConstant.CHANGE_FILED_LIST) {
				// For changed fields the caller's pair is used. Example: "amount" with
				// ChangeBean(1000, 500) sets fromAmount 1000 and toAmount 500.
				if (chgMap.containsKey(filed)) {
					ChangeBean changeBean = chgMap.get(filed);
					PropertyUtils.setProperty(fiUserAccountRecord, getFromField(filed), changeBean.getBefore());
					PropertyUtils.setProperty(payRecordBean, getFromField(filed), changeBean.getBefore());
					PropertyUtils.setProperty(fiUserAccountRecord, getToField(filed), changeBean.getAfter());
					PropertyUtils.setProperty(payRecordBean, getToField(filed), changeBean.getAfter());
				} else {
					// 未变动的字段，前后值都记录账户当前值
					Object val = PropertyUtils.getProperty(fiUserAccount, filed);
					PropertyUtils.setProperty(fiUserAccountRecord, getFromField(filed), val);
					PropertyUtils.setProperty(fiUserAccountRecord, getToField(filed), val);
				}
			}
		} catch (Exception e) {
			System.out.println(e.getStackTrace());
			ExceptionHelp.throwServiceException("流水记录出现异常",e);
		}
		fiUserAccountRecordMapper.insert(fiUserAccountRecord);
		// The record number is put on the bean so callers can use it. outComingFlushes puts it
		// into its queue message.
		payRecordBean.setRecordNo(fiUserAccountRecord.getRecordNo());
		// 增加流水记录总和处理
		modifyRecordSum(payRecordBean);
	}

	/**
	 * Uppercases the first character by subtracting 32, which is correct only for a lowercase
	 * ASCII first letter. "amount" becomes "fromAmount" and "zsAmount" becomes "fromZsAmount". An
	 * empty string throws.
	 */
	private String getFromField(String field) {
		char[] chars = field.toCharArray();
		chars[0] -= 32;
		return new StringBuilder("from").append(String.valueOf(chars)).toString();
	}

	/**
	 * Same conversion with a "to" prefix, so "amount" becomes "toAmount".
	 */
	private String getToField(String field) {
		char[] chars = field.toCharArray();
		chars[0] -= 32;
		return new StringBuilder("to").append(String.valueOf(chars)).toString();
	}

	/**
	 * Null or "" gives null. Any other string must be a whole number, since Long.valueOf rejects
	 * "15.00".
	 */
	private BigDecimal getPennyMoney(String money) {
		if (StringUtils.isEmpty(money)) return null;
		return BigDecimal.valueOf(Long.valueOf(money));
	}

	/**
	 * Credits a finished external recharge ticket. Repayment recharges go to repayFreezeMoney and
	 * repayFreeezeCache. Other recharges go to zsAmount when the offline row is fund-trust, and to
	 * amount otherwise. Non-repayment recharges from the "xianxia" or "stock_trad" channels also
	 * raise freeMoney, and every recharge raises cumuRechargeMoney. The ledger entry is IN, with
	 * the user as its own counterparty.
	 */
	@Override
	public void submitRecharge(FiOutTicket fiOutTicket) {
		Integer uid = fiOutTicket.getUid();
		Integer ticketId = fiOutTicket.getId();
		BigDecimal money =  DigitalUtil.getEffectiveBigDecimal(fiOutTicket.getAmount());
		// 金额最多允许100亿
		if (money.compareTo(BigDecimal.valueOf(10000000000L)) > 0) {
			ExceptionHelp.throwServiceException("充入的金额过大不支持");
		}
		// 1.检查用户账户信息是否正常
		checkUserAccount(uid.toString(), true);

		// 2.检查外部流水是否正常
		FiOutTicket fiOutTicketCheck = fiOutTicketMapper.selectByPrimaryKey(ticketId);
		if(fiOutTicketCheck == null){
			ExceptionHelp.throwServiceException("系统异常，没有对外流水记录【FiOutTicket】");
		}
		// Either finished status is accepted. Which one it is later picks the object type on the
		// non-repayment path.
		if (!PaymentConstant.TICKET_STATUS_FINISHED.equals(fiOutTicketCheck.getStatus()) && 
				!PaymentConstant.STATUS_QFX_FINISHED.equals(fiOutTicketCheck.getStatus())) {
			ExceptionHelp.throwServiceException("数据异常");
		}

		// 3.用户加钱
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(uid);
		
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();

		String objType = PaymentConstant.OBJ_TYPE_REPAYRECHARGE;
		// A ticket with no offline recharge row counts as an ordinary recharge: no project type
		// and no fund-trust account.
		FiXianxiaRecharge fiXianxiaRecharge = fiXianxiaRechargeMapper.selectByPrimaryKey(fiOutTicketCheck.getXianxiaId());
		// Comparing with Byte.valueOf("1").equals treats a null isRepayIn as not a repayment.
		if(Byte.valueOf("1").equals(fiOutTicketCheck.getIsRepayIn())){
			// Repayment recharges add money to both repayFreezeMoney and repayFreeezeCache, but
			// only the first is given a ledger pair.
			BigDecimal repayFreezeMoney = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getRepayFreezeMoney());
			fiUserAccount.setRepayFreezeMoney(repayFreezeMoney.add(money));
			fiUserAccount.setRepayFreeezeCache(DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getRepayFreeezeCache()).add(money));
			chgMap.put("repayFreezeMoney", new ChangeBean<>(repayFreezeMoney, fiUserAccount.getRepayFreezeMoney()));
			
			// zhrRePrjId is tested last, so it wins when both project ids are set.
			if(fiXianxiaRecharge != null && DigitalUtil.isEffectiveInteger(fiXianxiaRecharge.getDepositPrjId())) objType = PaymentConstant.OBJ_TYPE_DEPOSITRECHARGE;
			if(fiXianxiaRecharge != null && DigitalUtil.isEffectiveInteger(fiXianxiaRecharge.getZhrRePrjId())) objType = PaymentConstant.OBJ_TYPE_ZRRECHARGE;
		}else{
			BigDecimal amount = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getAmount());
			// The same offline-row test sets the fund-trust flag on the ledger row further down.
			if(fiXianxiaRecharge != null && DigitalUtil.isEffectiveByte(fiXianxiaRecharge.getIsZs())){
				amount = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getZsAmount());
				fiUserAccount.setZsAmount(amount.add(money));
				chgMap.put("zsAmount",new ChangeBean<>( amount, fiUserAccount.getZsAmount()));
			} else {
				fiUserAccount.setAmount(amount.add(money));
				chgMap.put("amount",new ChangeBean<>( amount, fiUserAccount.getAmount()));
			}
			objType = PaymentConstant.OBJ_TYPE_RECHARGE;
			// The finished-status variant picks a separate object type for the same credit.
			if(PaymentConstant.STATUS_QFX_FINISHED.equals(fiOutTicketCheck.getStatus())){
				objType = PaymentConstant.OBJ_TYPE_QFXRECHARGE;
			}
		}
		// 免费提现金额=充值
		if ("xianxia".equals(fiOutTicketCheck.getChannel())||"stock_trad".equals(fiOutTicketCheck.getChannel())) {
			// 不包括还款充值
			if (Byte.valueOf("0").equals(fiOutTicketCheck.getIsRepayIn()) || fiOutTicketCheck.getIsRepayIn() == null) {
				// Example: a recharge of 50000 through "xianxia" with isRepayIn 0 or null also
				// raises freeMoney by 50000.
				BigDecimal freeMoney = DigitalUtil.getEffectiveBigDecimal(fiUserAccount.getFreeMoney());
				fiUserAccount.setFreeMoney(freeMoney.add(money));
				chgMap.put("freeMoney",new ChangeBean<>( freeMoney, fiUserAccount.getFreeMoney()));
			}
		} 
		// 充值累计充值总额
		fiUserAccount.setCumuRechargeMoney(DigitalUtil.getEffectiveBigDecimal(
				fiUserAccount.getCumuRechargeMoney()).add(money));
		// One update writes the pool, freeMoney and cumulative recharge changes together.
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);

		// 4.更新流水
		Map<String, Integer> idMap = new HashMap<String, Integer>();
		idMap.put("ticketId", ticketId);
		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setUid(uid.toString());
		payRecordBean.setObjType(objType);
		payRecordBean.setObjId(ticketId.toString());
		payRecordBean.setInOrOut(PaymentConstant.IN);
		payRecordBean.setChangeAmount(money);
		payRecordBean.setChgMap(chgMap);
		payRecordBean.setIdMap(idMap);
		// The user is its own counterparty, so the record's fromUser is the same uid.
		payRecordBean.setToUser(String.valueOf(uid));
		payRecordBean.setIsMerchant("0");
		if (fiXianxiaRecharge != null && DigitalUtil.isEffectiveByte(fiXianxiaRecharge.getIsZs())) {
			payRecordBean.setIsFundTrustPrj(true);
		} else {
			payRecordBean.setIsFundTrustPrj(false);
		}
		addAccountRecord(payRecordBean);
	}

	/**
	 * Adds amount to the user's cashout total. A negative amount lowers it, and an existing total
	 * is clamped at zero: 300 plus -500 is stored as 0. When no row exists, one is inserted only
	 * for a non-null amount of zero or more; a negative or null amount leaves no row.
	 */
	@Override
	public void addCashoutAmount(Integer uid, BigDecimal amount) {
		// The read without a lock only decides between insert and update. The locked re-read
		// supplies the value that is changed.
		FiUserCashoutTamount fiUserCashoutTamount =	fiUserCashoutTamountMapper.selectByPrimaryKey(uid);
		if(fiUserCashoutTamount != null){
			fiUserCashoutTamount = fiUserCashoutTamountMapper.selectByPrimaryKeyForUpdate(uid);
		  	BigDecimal realAmount = fiUserCashoutTamount.getCashoutAmount().add(amount);
		  	if (realAmount.compareTo(BigDecimal.ZERO) < 0) {
		  		realAmount = BigDecimal.ZERO;
		  	}
		  	fiUserCashoutTamount.setCashoutAmount(realAmount);
			fiUserCashoutTamountMapper.updateByPrimaryKey(fiUserCashoutTamount);
		}else {
			fiUserCashoutTamount = new FiUserCashoutTamount();
			if(amount != null && amount.compareTo(BigDecimal.ZERO) >= 0){
				fiUserCashoutTamount.setUid(uid);
				fiUserCashoutTamount.setCashoutAmount(amount);
				fiUserCashoutTamountMapper.insert(fiUserCashoutTamount);
			}
		}
	}

	/**
	 * Applies for a withdrawal. money plus fee minus rewardMoney leaves amount, rewardMoney leaves
	 * rewardMoney, and their total money plus fee goes into cashFreezeMoney. Example: money 10000,
	 * fee 200 and reward 500 take 9700 from amount and 500 from rewardMoney and add 10200 to
	 * cashFreezeMoney. It then creates the application, writes an OUT ledger entry and an admin
	 * log, and appends the bean to queList.
	 */
	@Override
	public void applyCashout(PayBean payBean, List<PayBean> queList) {
		// 1.判断payBean的集合是否为null
		if(payBean == null){
			ExceptionHelp.throwServiceException("参数集合为null");
		}
		// 2.判断提现人id是否为空
		if (StringUtils.isEmpty(payBean.getUid())){
			ExceptionHelp.throwServiceException("用户id不能为空或null");
		}
		// 3.判断账户是否被冻结
		Integer uid = DigitalUtil.getIntegerVal(payBean.getUid());
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(uid);
		// A second call while the status is still 1 is refused. Status 1 is written at once,
		// before the checks below, and status 2 is written with the balances in step 5.
		if(Byte.valueOf("1").equals(fiUserAccount.getStatus())){
			ExceptionHelp.throwServiceException("该用户非冻结账户，确定是否先冻结处理");
		}
		fiUserAccount.setStatus(Byte.valueOf("1"));
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);
		if(Byte.valueOf("2").equals(fiUserAccount.getStatus())){
			ExceptionHelp.throwServiceException("用户资金账户还处在冻结状态");
		}
		// 4.校验参数
		BigDecimal amount = DigitalUtil.getBigDecimal(payBean.getMoney());
		if(! DigitalUtil.isEffectiveBigDecimal(amount)){
			ExceptionHelp.throwServiceException("金额不能小于等于零");
		}
		// fee is used as given and must be non-null. Only negative values are rejected.
		BigDecimal fee = payBean.getFee();
		if(fee.compareTo(BigDecimal.ZERO) < 0){
			ExceptionHelp.throwServiceException("手续费金额不能小于零");
		}
		BigDecimal rewardMoney = DigitalUtil.getBigDecimal(payBean.getRewardMoney());
		if(rewardMoney.compareTo(BigDecimal.ZERO) < 0){
			ExceptionHelp.throwServiceException("手续费金额不能小于零");
		}
		// accountMoney is the part taken from available balance, since the reward part comes from
		// rewardMoney.
		BigDecimal accountMoney = amount.add(fee).subtract(rewardMoney);
		checkUserAccount(payBean.getUid(),true);
		// Balances are checked on a read without a lock, then the row is read again with a lock
		// before the writes, so the new values come from the locked row.
		fiUserAccount = fiUserAccountMapper.selectByPrimaryKey(uid);
		if(accountMoney.compareTo(fiUserAccount.getAmount()) > 0 ) {
			ExceptionHelp.throwServiceException("账户可用余额不足，不能进行提现");
		}
		if(rewardMoney.compareTo(fiUserAccount.getRewardMoney()) > 0) {
			ExceptionHelp.throwServiceException("奖励余额不足，不能进行提现");
		}
		// 5.更新用户的余额
		fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(uid);
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();
		BigDecimal amountTab = fiUserAccount.getAmount();
		BigDecimal amountUpd = fiUserAccount.getAmount().subtract(accountMoney);
		chgMap.put("amount",new ChangeBean<>(amountTab,amountUpd));
		fiUserAccount.setAmount(amountUpd);
		BigDecimal rewardMoneyTab = fiUserAccount.getRewardMoney();
		BigDecimal rewardMoneyUpd = fiUserAccount.getRewardMoney().subtract(rewardMoney);
		chgMap.put("rewardMoney",new ChangeBean<>(rewardMoneyTab,rewardMoneyUpd));
		fiUserAccount.setRewardMoney(rewardMoneyUpd);
		// With freeTimes "1", one free time is used and the bean's freeMoney is set to "0" before
		// the application is created. Otherwise the bean's freeMoney is taken from freeMoney.
		if ("1".equals(payBean.getFreeTimes())){
			Integer freeTimesTab = fiUserAccount.getFreeTimes();
			Integer freeTimesUpd = fiUserAccount.getFreeTimes() - 1;
			chgMap.put("freeTimes",new ChangeBean<>(freeTimesTab,freeTimesUpd));
			fiUserAccount.setFreeTimes(freeTimesUpd);
			payBean.setFreeMoney(BigDecimal.ZERO.toString());
			
		}else{
			BigDecimal freeMoneyTab = fiUserAccount.getFreeMoney();
			BigDecimal freeMoneyUpd = fiUserAccount.getFreeMoney().subtract(DigitalUtil.getBigDecimal(payBean.getFreeMoney()));
			chgMap.put("freeMoney",new ChangeBean<>(freeMoneyTab,freeMoneyUpd));
			fiUserAccount.setFreeMoney(freeMoneyUpd);
			
		}
		BigDecimal cashFreezeMoneyTab = fiUserAccount.getCashFreezeMoney();
		// accountMoney plus reward equals money plus fee, the full amount cashFailed later takes
		// out of cashFreezeMoney.
		BigDecimal cashFreezeMoneyUpd = fiUserAccount.getCashFreezeMoney().add(accountMoney).add(rewardMoney);
		chgMap.put("cashFreezeMoney",new ChangeBean<>(cashFreezeMoneyTab,cashFreezeMoneyUpd));
		fiUserAccount.setCashFreezeMoney(cashFreezeMoneyUpd);
		fiUserAccount.setCumuCashoutTimes(fiUserAccount.getCumuCashoutTimes() + 1);
		// Free withdrawal times drop by one only when the bean says "1".
		if ("1".equals(payBean.getFreeTixianTimes())){
			fiUserAccount.setFreeTixianTimes(fiUserAccount.getFreeTixianTimes() - 1);
		}
		fiUserAccount.setStatus(Byte.valueOf("2"));
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);
		// 6.更新申请表
		FiCashoutApply fiCashoutApply = cashoutApplyService.addCashoutApply(payBean);
		// 将提现id放入payBean
		payBean.setCashId(fiCashoutApply.getId());
		//7.提交流水
		Map<String, Integer> idMap = new HashMap<String, Integer>();
		// The application id from cashoutApplyService becomes both the cashId and the ledger
		// objId.
		idMap.put("cashId", payBean.getCashId());
		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setUid(payBean.getUid());
		payRecordBean.setObjType(payBean.getObjType());
		payRecordBean.setObjId(payBean.getCashId().toString());
		payRecordBean.setInOrOut(PaymentConstant.OUT);
		// changeAmount is money plus fee, the amount that entered cashFreezeMoney.
		payRecordBean.setChangeAmount(accountMoney.add(rewardMoney));
		payRecordBean.setChgMap(chgMap);
		payRecordBean.setIdMap(idMap);
		payRecordBean.setIsMerchant("0");
		addAccountRecord(payRecordBean);
		// 8.放入队列列表并记录操作日志
		queList.add(payBean);
		// The admin log stores the requested money as both the original and the changed data.
		FiAdminActionLogWithBLOBs fiAdminActionLog = new FiAdminActionLogWithBLOBs();
		fiAdminActionLog.setUid(uid);
		fiAdminActionLog.setTitle(uid+"提现退款");
		fiAdminActionLog.setOrigData(payBean.getMoney());
		fiAdminActionLog.setChangedData(payBean.getMoney());
		fiAdminActionLogMapper.insert(fiAdminActionLog);
	}

	/**
	 * Grants a reward to toUser according to cashoutType: 1 credits rewardMoney or zsRewardMoney,
	 * 2 credits investRewardMoney, and 4 and other types only set the message. Every type adds the
	 * amount to freeMoney. The platform side is then debited through outComing from the bean's
	 * uid. Cashout totals and withdrawal times are updated last. The bean is changed in place, so
	 * the caller sees the new objType, money, chgAmount and dealReason.
	 */
	@Override
	public void rewardRecharge(Integer orderId,PayBean payBean) {
		try{
		String message = "";
		// 1.将相应的金额进行金额充值
		Integer toUserId = Integer.parseInt(payBean.getToUser());
		Integer cashoutType = Integer.parseInt(payBean.getCashoutType());
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(toUserId);
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();
		// new BigDecimal accepts decimals, but outComing later parses this amount with
		// Long.valueOf, so it must be a whole number.
		BigDecimal money = new BigDecimal(payBean.getRewardMoney());
		switch (cashoutType) {
		case 1://现金红包
				BigDecimal fromRewardMoney = fiUserAccount.getRewardMoney();
				payBean.setInvestRewardMoney("0");
				BigDecimal toRewardMoney = fiUserAccount.getRewardMoney().add(money);
				// For fund-trust, the new value is written to zsRewardMoney, and the change is
				// recorded under zsRewardMoney with its own "before".
				if(payBean.getIsFundTrustPrj()){
					// 存管环境下的数据改变
					toRewardMoney = fiUserAccount.getZsRewardMoney().add(money);
					fiUserAccount.setZsRewardMoney(toRewardMoney);
				}else{
					fiUserAccount.setRewardMoney(toRewardMoney);
				}
				chgMap.put(payBean.getIsFundTrustPrj() ? "zsRewardMoney" : "rewardMoney", new ChangeBean<>(toRewardMoney.subtract(money), toRewardMoney));
				// chgAmount is left on payBean for the caller. The ledger entry below uses money.
				payBean.setChgAmount(fiUserAccount.getAmount().add(fromRewardMoney));
				// Example: 1500 gives "15元的[现金红包]".
				message = money.divide(new BigDecimal(100)) + "元的[现金红包]";
			break;

		case 2: //投资现金红包
			BigDecimal fromInvestMoney = fiUserAccount.getInvestRewardMoney();
			BigDecimal toInvestMoney = fiUserAccount.getInvestRewardMoney().add(money);
			fiUserAccount.setInvestRewardMoney(toInvestMoney);
			// Same chgAmount pattern as type 1, using the investment reward balance from before
			// the credit.
			payBean.setChgAmount(fiUserAccount.getAmount().add(fromInvestMoney));
			chgMap.put("investRewardMoney", new ChangeBean<>(fromInvestMoney, toInvestMoney));
			message = money.divide(new BigDecimal(100)) + "元的[现金红包]";
			break;
		case 4: // 免费提现额度
			message = money.divide(new BigDecimal(100)) + "元的[免费提现额度]";
			break;
		default:
			break;
		}
		// This runs for every type, so type 4 and unknown types still raise freeMoney by the
		// amount.
		BigDecimal fromFreeMoney = fiUserAccount.getFreeMoney();
		BigDecimal toFreeMoney = fiUserAccount.getFreeMoney().add(money);
		fiUserAccount.setFreeMoney(toFreeMoney);
		chgMap.put("freeMoney",new ChangeBean<>(fromFreeMoney, toFreeMoney));
		// Adds the pre-credit freeMoney to whatever chgAmount holds, so types 4 and default depend
		// on the caller having set it.
		payBean.setChgAmount(payBean.getChgAmount().add(fromFreeMoney));
		payBean.setInvestRewardMoney("0");
		// 修改优惠券金额
		if (!StringUtils.isEmpty(payBean.getCouponMoney())) {
			// The couponMoney string only switches this step on. The amount subtracted is the
			// reward money.
			BigDecimal fromCouponMoney = fiUserAccount.getCouponMoney();
			BigDecimal toCouponMoney = fromCouponMoney.subtract(money);
			fiUserAccount.setCouponMoney(toCouponMoney);
			chgMap.put("couponMoney", new ChangeBean<>(fromCouponMoney, toCouponMoney));
		}
		fiUserAccount.setMtime(new DateTime());
		Integer result = fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);
		// A zero row count aborts before any ledger row is written.
		if(result <= 0)
			ExceptionHelp.throwServiceException("系统数据库异常ICRC1");
		// 2.插入流水
		Map<String, Integer> idMap = new HashMap<String, Integer>();
		idMap.put("payOrderId", orderId);
		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setUid(payBean.getToUser());
		payRecordBean.setObjType(payBean.getObjType());
		payRecordBean.setToUser(payBean.getUid());
		// rechargeId must be set. It becomes the ledger objId.
		payRecordBean.setObjId(payBean.getRechargeId().toString());
		payRecordBean.setInOrOut(PaymentConstant.IN);
		payRecordBean.setChangeAmount(money);
		payRecordBean.setChgMap(chgMap);
		payRecordBean.setIdMap(idMap);
		payRecordBean.setIsMerchant("0");
		addAccountRecord(payRecordBean);
		// 3.扣除平台的余额
		payBean.setObjType(PaymentConstant.OBJ_TYPE_REWARD_OUT);
		payBean.setMoney(money.toEngineeringString());
		payBean.setRewardMoney("0");
		payBean.setInvestRewardMoney("0");
		outComing(orderId,payBean);
		// rewardMoney is restored after outComing so that the caller sees the granted amount.
		payBean.setRewardMoney(money.toEngineeringString());
		// The granted amount also raises the recipient's cashout total.
		addCashoutAmount(toUserId,money);
		// 4.其他余额进行充值
		payBean.setDealReason(message);
		String freeTimes = payBean.getFreeTimes();
		if(!StringUtils.isEmpty(freeTimes))
			rewardCashoutTimes(toUserId, Integer.parseInt(freeTimes));
		String freeTixianTimes = payBean.getFreeTixianTimes();
		if(!StringUtils.isEmpty(freeTixianTimes))
			addFreeTixianTimes(toUserId,orderId,Integer.parseInt(freeTixianTimes));
		}catch(Throwable eh){
			throw eh;
		}
	}

	/**
	 * Adds to rewardCashoutTimes under a row lock. Any failure, including the zero-row exception
	 * thrown inside the try, is caught and replaced by the outer service exception.
	 */
	@Override
	public void rewardCashoutTimes(Integer uid, Integer rewardCashoutTimes) {
		try{
			FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(uid);
			// A null current value or a null argument fails here and ends in the outer exception.
			fiUserAccount.setRewardCashoutTimes(fiUserAccount.getRewardCashoutTimes() + rewardCashoutTimes);
			int result = fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);
			if(result <= 0){
				ExceptionHelp.throwServiceException("提现次数增加失败");
			}
		}catch(Throwable e){
			ExceptionHelp.throwServiceException("更新失败：提现次数增加失败",e);
		}
	}

	/**
	 * Debits a reversal entry. Types -3 and -31 take money from repayFreezeMoney. Every other
	 * type takes it from amount and requires enough balance. When toUser is set,
	 * the same amount is credited through inComing. For -3 and -31 it is credited as a repayment
	 * freeze, because isRepayFreeze is set to "1" here.
	 */
	@Override
	public void outComingFlushes(PayBean payBean) {
		// 回款入账call back 更新真实余额
		// 出账
		// 对自身加行锁
		FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKeyForUpdate(DigitalUtil.getIntegerVal(payBean.getUid()));
		// This placeholder is always replaced in one of the two branches below.
		BigDecimal moneyTab = new BigDecimal(0);
		// Whole units only. A null or empty money gives null here.
		BigDecimal moneyUpd = getPennyMoney(payBean.getMoney());
		// The two reversal types draw on repayFreezeMoney, and any other type draws on amount. The
		// same test appears three times and must stay identical.
		if(PaymentConstant.OBJ_TYPE_REPAYRECHARGE_CZ.equals(payBean.getObjType()) || PaymentConstant.OBJ_TYPE_DEPOSITRECHARGE_CZ.equals(payBean.getObjType())){
			moneyTab = (fiUserAccount.getRepayFreezeMoney()==null)? BigDecimal.valueOf(0) : fiUserAccount.getRepayFreezeMoney();
			if (moneyTab.compareTo(moneyUpd)<0) ExceptionHelp.throwServiceException("您的还款中冻结金额不足");
		}else{
			moneyTab = (fiUserAccount.getAmount()==null)? BigDecimal.valueOf(0) : fiUserAccount.getAmount();
			if (moneyTab.compareTo(moneyUpd)<0) ExceptionHelp.throwServiceException("您的支付金额不足");
		}
		if(PaymentConstant.OBJ_TYPE_REPAYRECHARGE_CZ.equals(payBean.getObjType()) || PaymentConstant.OBJ_TYPE_DEPOSITRECHARGE_CZ.equals(payBean.getObjType())){
			fiUserAccount.setRepayFreezeMoney(moneyTab.subtract(moneyUpd));
		}else{
			fiUserAccount.setAmount(moneyTab.subtract(moneyUpd));
		}
		
		// The balance is written before the ledger entry, so addAccountRecord snapshots the
		// reduced value for unchanged fields.
		fiUserAccountMapper.updateByPrimaryKey(fiUserAccount);
		BigDecimal changeAmount = moneyUpd;
		Map<String,ChangeBean> chgMap = new HashMap<String,ChangeBean>();//创建修改字段列表
		if(PaymentConstant.OBJ_TYPE_REPAYRECHARGE_CZ.equals(payBean.getObjType()) || PaymentConstant.OBJ_TYPE_DEPOSITRECHARGE_CZ.equals(payBean.getObjType())){
			chgMap.put("repayFreezeMoney", new ChangeBean<>(moneyTab, fiUserAccount.getRepayFreezeMoney()));
			// The flag is set on the bean so the later inComing call credits repayFreezeMoney
			// instead of an available pool.
			payBean.setIsRepayFreeze("1");
		}else{
			chgMap.put("amount", new ChangeBean<>(moneyTab, fiUserAccount.getAmount()));
		}
		
		Map<String, Integer> idMap = new HashMap<String, Integer>();
		idMap.put("payOrderId", payBean.getPayOrderId());
		PayRecordBean payRecordBean = new PayRecordBean();
		payRecordBean.setInOrOut(PaymentConstant.OUT);
		payRecordBean.setChangeAmount(changeAmount);
		payRecordBean.setAdesc("");
		payRecordBean.setRemark("");
		payRecordBean.setObjType(payBean.getObjType());
		payRecordBean.setObjId(payBean.getObjId());
		payRecordBean.setUid(payBean.getUid());
		payRecordBean.setToUser(payBean.getToUser());
		payRecordBean.setChgMap(chgMap);
		payRecordBean.setIdMap(idMap);
		payRecordBean.setIsMerchant(payBean.getIsMerchant());
		addAccountRecord(payRecordBean);
		
		// The counterparty is credited only when toUser is set, with chgAmount equal to the debit,
		// so both sides move by the same amount.
		if(!StringUtils.isEmpty(payBean.getToUser())){
			payBean.setChgAmount(changeAmount);
			inComing(payBean);
		}
		
		// 增加call back流水的消息队列
		Map<String, Object> params = new HashMap<>();
		// The message carries the queue id, objId and the record number that addAccountRecord put
		// on payRecordBean, and is filed under the "flushes" type with objId as key.
		String queId = queueService.getQueId();
		params.put("queId", queId);
		params.put("objId", payBean.getObjId());
		params.put("flushesNo", payRecordBean.getRecordNo());
		queueService.msgInsert(queId, "flushes_call_back_queue", "flushes_call_back_queue", params, "flushes", payBean.getObjId());
	}
	
	
	
	
	
	
}
