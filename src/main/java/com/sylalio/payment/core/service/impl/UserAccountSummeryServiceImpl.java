/*
 * Keeps each user's account-summary row in step with paid investment orders and logs every change
 * as a record holding before and after values. Each update follows one order: read the summary row
 * through selectByPrimaryKeyForUpdate, copy its current values into a new record's from fields,
 * change the summary, copy the new values into the to fields, then insert the record and update
 * the summary. A pay moves the investor's order money from the investing totals to the will-repay
 * totals. For projects of type "H" it also adds to the project owner's fastcash totals, with a
 * Redis hash counter deciding when the owner's fastcash-in count rises.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.query.mapper.FiPrjFastCashQueryMapper;
import com.sylalio.payment.core.service.IUserAccountSummaryService;
import com.sylalio.payment.table.mapper.FiPrjMapper;
import com.sylalio.payment.table.mapper.FiPrjOrderMapper;
import com.sylalio.payment.table.mapper.FiUserAccountSummaryMapper;
import com.sylalio.payment.table.mapper.FiUserAccountSummaryRecordMapper;
import com.sylalio.payment.table.model.FiPrj;
import com.sylalio.payment.table.model.FiPrjFastCash;
import com.sylalio.payment.table.model.FiPrjOrder;
import com.sylalio.payment.table.model.FiUserAccountSummary;
import com.sylalio.payment.table.model.FiUserAccountSummaryRecord;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * The only shared state between calls is the database rows and the Redis counter; the bean itself
 * keeps no per-call fields.
 */
@Service
public class UserAccountSummeryServiceImpl implements IUserAccountSummaryService {

	@Autowired
	private FiPrjOrderMapper fiPrjOrderMapper;
	@Autowired
	private FiPrjMapper fiPrjMapper;
	@Autowired
	private FiUserAccountSummaryMapper fiUserAccountSummaryMapper;
	@Autowired
	private FiUserAccountSummaryRecordMapper fiUserAccountSummaryRecordMapper;
	@Autowired
	private FiPrjFastCashQueryMapper fiPrjFastCashQueryMapper;
	
	/**
	 * Used only to keep a per-project pay counter that persists across calls; its values are the
	 * hash increments read in the fastcash branch.
	 */
	@Resource
	private RedisTemplate<String, Long> redisTemplate;

	@Override
	public void changeAcountSummaryForPay(PayBean payBean) {
		Integer orderId = payBean.getPrjOrderId();
		if (!DigitalUtil.isEffectiveInteger(orderId)) {
			ExceptionHelp.throwServiceException("传入的订单号不可以为空!");
		}
		FiPrjOrder fiPrjOrder = fiPrjOrderMapper.selectByPrimaryKey(orderId);
		if(fiPrjOrder == null){
			ExceptionHelp.throwServiceException("订单不存在!");
		}
		
		//miNo为1时，不计投资人的总资产表
		String miNo = fiPrjOrder.getMiNo();
		// Only the exact string "1" skips all updates, including the fastcash branch; null, empty
		// or any other value carries on.
		if(StringUtils.hasLength(miNo) 
				&& "1".equals(miNo)){
			return;
		}
		
		// Money and profit come from the stored order, not from payBean, so both summaries change
		// by the amounts saved with the order.
		Integer uid = DigitalUtil.getEffectiveInteger(fiPrjOrder.getUid());
		BigDecimal money = DigitalUtil.getEffectiveBigDecimal(fiPrjOrder.getMoney());
		BigDecimal profit = DigitalUtil.getEffectiveBigDecimal(fiPrjOrder.getPossibleYield());
		FiUserAccountSummary fiUserAccountSummary = fiUserAccountSummaryMapper.selectByPrimaryKeyForUpdate(uid);
		// With no summary row nothing is created; the investor's totals and log are left
		// untouched.
		if(fiUserAccountSummary != null){
			// Must run before the setters below so the record's from fields hold the values as
			// they were before this pay.
			FiUserAccountSummaryRecord fiUserAccountSummaryRecord = setFromFieldForFiUserAccountSummaryRecord(fiUserAccountSummary);
			fiUserAccountSummaryRecord.setOptType("pay");
			fiUserAccountSummaryRecord.setObjId(orderId);
			fiUserAccountSummaryRecord.setChangeMoney(money);
			fiUserAccountSummaryRecord.setChangeProfit(profit);
			
			// Example with money 200: investing count 3→2 and money 1000→800, will-repay count +1
			// and money +200, will-principal +200, will-profit +profit.
			fiUserAccountSummary.setInvestingPrjCount(fiUserAccountSummary.getInvestingPrjCount() - 1);
			fiUserAccountSummary.setInvestingPrjMoney(fiUserAccountSummary.getInvestingPrjMoney().subtract(money));
			fiUserAccountSummary.setWillrepayPrjCount(fiUserAccountSummary.getWillrepayPrjCount() + 1);
			fiUserAccountSummary.setWillrepayPrjMoney(fiUserAccountSummary.getWillrepayPrjMoney().add(money));
			fiUserAccountSummary.setWillPrincipal(fiUserAccountSummary.getWillPrincipal().add(money));
			fiUserAccountSummary.setWillProfit(fiUserAccountSummary.getWillProfit().add(profit));
			
			// Runs after every change so the to fields equal what updateByPrimaryKey is about to
			// write.
			setToFieldForFiUserAccountSummaryRecord(fiUserAccountSummaryRecord,fiUserAccountSummary);
			
			// The record is inserted before the summary is written, and both come from the same
			// in-memory summary object.
			fiUserAccountSummaryRecordMapper.insert(fiUserAccountSummaryRecord);
			fiUserAccountSummaryMapper.updateByPrimaryKey(fiUserAccountSummary);
		}
		if("H".equals(payBean.getPrjType())){//筹款标，更新筹款标的用户总资产表
			// The owner is the uid on the project row. The fast-cash row for the project points to
			// the original order, whose money and total amount set the share computed below.
			FiPrj fiPrj = fiPrjMapper.selectByPrimaryKey(payBean.getPrjId());
			Integer fastUid = fiPrj.getUid();
			FiUserAccountSummary fastAccountSummary = fiUserAccountSummaryMapper.selectByPrimaryKeyForUpdate(fastUid);
			
			FiPrjFastCash fiPrjFastCash =  fiPrjFastCashQueryMapper.findByPrjId(payBean.getPrjId());
			// These lookups run even when the owner has no summary row; their results are used
			// only inside the null check.
			FiPrjOrder fastOriginalOrder = fiPrjOrderMapper.selectByPrimaryKey(fiPrjFastCash.getPrjOrderId());
			if(fastAccountSummary != null){
				FiUserAccountSummaryRecord fastSummaryRecord = setFromFieldForFiUserAccountSummaryRecord(fastAccountSummary);
				// (money + profit) × original money ÷ original total amount, rounded half-up to a
				// whole number. Example: 1000 + 50 = 1050; 1050 × 9000 ÷ 10000 = 945. A zero total
				// amount makes divide throw ArithmeticException.
				BigDecimal fastCashOriginalPrincipal = money.add(profit).multiply(fastOriginalOrder.getMoney())
						.divide(fastOriginalOrder.getTotalAmount(), 0, BigDecimal.ROUND_HALF_UP);
				// The owner's fastcash principal and profit grow by exactly the investor's money
				// and profit, not by the computed share.
				fastAccountSummary.setFastcashPrincipal(fastAccountSummary.getFastcashPrincipal().add(money));
				fastAccountSummary.setFastcashProfit(fastAccountSummary.getFastcashProfit().add(profit));
				
				// For project 42 the key is "fastcash_in_count_pay_key_42" and the hash field is
				// that key plus "_fastcash". Each project has one counter that is never reset
				// here.
				String key = new StringBuilder("fastcash_in_count_pay_key_")
						.append(payBean.getPrjId()).toString();
				String hkey = new StringBuilder(key).append("_fastcash").toString();
				// The increment returns the new counter value, so the first pay on a project
				// returns 1 and later pays return 2, 3 and so on.
				long number = redisTemplate.boundHashOps(key).increment(hkey, 1);
				// fastcashInCount rises once per project, not once per pay. Because the counter is
				// bumped before this check, a repeat pay for the same project leaves the count as
				// it is.
				if(number == 1){//该项目的第一笔
					fastAccountSummary.setFastcashInCount(fastAccountSummary.getFastcashInCount() + 1);
				}
				
				fastAccountSummary.setFastcashWillOriginalPrincipal(
						fastAccountSummary.getFastcashWillOriginalPrincipal().add(fastCashOriginalPrincipal));
				
				fastSummaryRecord.setOptType("pay");
				// objId is the investor's order id in both records, so the owner's log entry
				// points to the investment order rather than the original fast-cash order.
				fastSummaryRecord.setObjId(orderId);
				fastSummaryRecord.setChangeMoney(money);
				fastSummaryRecord.setChangeProfit(profit);
				setToFieldForFiUserAccountSummaryRecord(fastSummaryRecord,fastAccountSummary);
				fiUserAccountSummaryRecordMapper.insert(fastSummaryRecord);
				fiUserAccountSummaryMapper.updateByPrimaryKey(fastAccountSummary);
			}
		}
	}

	@Override
	public void changeAcountSummaryWillRewardForPay(PayBean payBean) {
		Integer uid = DigitalUtil.getIntegerVal(payBean.getUid());
		Integer orderId = payBean.getPrjOrderId();
		BigDecimal money = DigitalUtil.getBigDecimal(payBean.getInvestRewardMoney());
		FiUserAccountSummary fiUserAccountSummary = fiUserAccountSummaryMapper.selectByPrimaryKeyForUpdate(uid);
		if(fiUserAccountSummary != null){
			FiUserAccountSummaryRecord fiUserAccountSummaryRecord = setFromFieldForFiUserAccountSummaryRecord(fiUserAccountSummary);
			fiUserAccountSummaryRecord.setOptType("pwr");
			fiUserAccountSummaryRecord.setObjId(orderId);
			fiUserAccountSummaryRecord.setChangeMoney(money);
			
			// Example: will-reward 30 and invest reward money 5 give 25. Any other summary field
			// is copied through unchanged.
			fiUserAccountSummary.setWillReward(fiUserAccountSummary.getWillReward().subtract(money));
			
			setToFieldForFiUserAccountSummaryRecord(fiUserAccountSummaryRecord,fiUserAccountSummary);
			
			fiUserAccountSummaryRecordMapper.insert(fiUserAccountSummaryRecord);
			fiUserAccountSummaryMapper.updateByPrimaryKey(fiUserAccountSummary);
		}
	}

	/**
	 * 注入FiUserAccountSummaryRecord里面From字段的值
	 * @param fiUserAccountSummary
	 */
	private FiUserAccountSummaryRecord setFromFieldForFiUserAccountSummaryRecord(FiUserAccountSummary fiUserAccountSummary) {
		// Captures the summary's current values into a fresh record. BigDecimal is immutable and
		// the callers replace each field with the result of add or subtract, so these from values
		// keep the old amounts after the summary changes.
		FiUserAccountSummaryRecord fiUserAccountSummaryRecord = new FiUserAccountSummaryRecord();
		fiUserAccountSummaryRecord.setUid(fiUserAccountSummary.getUid());
		fiUserAccountSummaryRecord.setFromWillPrincipal(fiUserAccountSummary.getWillPrincipal());
		fiUserAccountSummaryRecord.setFromWillProfit(fiUserAccountSummary.getWillProfit());
		fiUserAccountSummaryRecord.setFromInvestingPrjCount(fiUserAccountSummary.getInvestingPrjCount());
		fiUserAccountSummaryRecord.setFromInvestingPrjMoney(fiUserAccountSummary.getInvestingPrjMoney());
		fiUserAccountSummaryRecord.setFromWillrepayPrjCount(fiUserAccountSummary.getWillrepayPrjCount());
		fiUserAccountSummaryRecord.setFromWillrepayPrjMoney(fiUserAccountSummary.getWillrepayPrjMoney());
		fiUserAccountSummaryRecord.setFromRepayinCount(fiUserAccountSummary.getRepayinCount());
		fiUserAccountSummaryRecord.setFromRepayinMoney(fiUserAccountSummary.getRepayinMoney());
		fiUserAccountSummaryRecord.setFromRepayedPrjCount(fiUserAccountSummary.getRepayedPrjCount());
		fiUserAccountSummaryRecord.setFromRepayedPrjMoney(fiUserAccountSummary.getRepayedPrjMoney());
		fiUserAccountSummaryRecord.setFromFastcashPrincipal(fiUserAccountSummary.getFastcashPrincipal());
		fiUserAccountSummaryRecord.setFromFastcashProfit(fiUserAccountSummary.getFastcashProfit());
		fiUserAccountSummaryRecord.setFromFastcashRepayPrincipal(fiUserAccountSummary.getFastcashRepayPrincipal());
		fiUserAccountSummaryRecord.setFromFastcashRepayProfit(fiUserAccountSummary.getFastcashRepayProfit());
		fiUserAccountSummaryRecord.setFromFastcashInCount(fiUserAccountSummary.getFastcashInCount());
		fiUserAccountSummaryRecord.setFromFastcashRepayCount(fiUserAccountSummary.getFastcashRepayCount());
		fiUserAccountSummaryRecord.setFromFastcashWillOriginalPrincipal(fiUserAccountSummary.getFastcashWillOriginalPrincipal());
		fiUserAccountSummaryRecord.setFromFastcashRepayedOriginalPrincipal(fiUserAccountSummary.getFastcashRepayedOriginalPrincipal());
		fiUserAccountSummaryRecord.setFromFastcashRepayedOriginalProfit(fiUserAccountSummary.getFastcashRepayedOriginalProfit());
		fiUserAccountSummaryRecord.setFromWillReward(fiUserAccountSummary.getWillReward());
		return fiUserAccountSummaryRecord;
	}

	/**
	 * 注入FiUserAccountSummaryRecord里面To字段的值
	 * @param fiUserAccountSummaryRecord
	 * @param fiUserAccountSummary
	 */
	private void setToFieldForFiUserAccountSummaryRecord(FiUserAccountSummaryRecord fiUserAccountSummaryRecord, FiUserAccountSummary fiUserAccountSummary) {
		// Mirrors the from-field copy field for field, so each record holds matching before and
		// after pairs for all summary columns, whichever ones the operation changed.
		fiUserAccountSummaryRecord.setToWillPrincipal(fiUserAccountSummary.getWillPrincipal());
		fiUserAccountSummaryRecord.setToWillProfit(fiUserAccountSummary.getWillProfit());
		fiUserAccountSummaryRecord.setToInvestingPrjCount(fiUserAccountSummary.getInvestingPrjCount());
		fiUserAccountSummaryRecord.setToInvestingPrjMoney(fiUserAccountSummary.getInvestingPrjMoney());
		fiUserAccountSummaryRecord.setToWillrepayPrjCount(fiUserAccountSummary.getWillrepayPrjCount());
		fiUserAccountSummaryRecord.setToWillrepayPrjMoney(fiUserAccountSummary.getWillrepayPrjMoney());
		fiUserAccountSummaryRecord.setToRepayinCount(fiUserAccountSummary.getRepayinCount());
		fiUserAccountSummaryRecord.setToRepayinMoney(fiUserAccountSummary.getRepayinMoney());
		fiUserAccountSummaryRecord.setToRepayedPrjCount(fiUserAccountSummary.getRepayedPrjCount());
		fiUserAccountSummaryRecord.setToRepayedPrjMoney(fiUserAccountSummary.getRepayedPrjMoney());
		fiUserAccountSummaryRecord.setToFastcashPrincipal(fiUserAccountSummary.getFastcashPrincipal());
		fiUserAccountSummaryRecord.setToFastcashProfit(fiUserAccountSummary.getFastcashProfit());
		fiUserAccountSummaryRecord.setToFastcashRepayPrincipal(fiUserAccountSummary.getFastcashRepayPrincipal());
		fiUserAccountSummaryRecord.setToFastcashRepayProfit(fiUserAccountSummary.getFastcashRepayProfit());
		fiUserAccountSummaryRecord.setToFastcashInCount(fiUserAccountSummary.getFastcashInCount());
		fiUserAccountSummaryRecord.setToFastcashRepayCount(fiUserAccountSummary.getFastcashRepayCount());
		fiUserAccountSummaryRecord.setToFastcashWillOriginalPrincipal(fiUserAccountSummary.getFastcashWillOriginalPrincipal());
		fiUserAccountSummaryRecord.setToFastcashRepayedOriginalPrincipal(fiUserAccountSummary.getFastcashRepayedOriginalPrincipal());
		fiUserAccountSummaryRecord.setToFastcashRepayedOriginalProfit(fiUserAccountSummary.getFastcashRepayedOriginalProfit());
		fiUserAccountSummaryRecord.setToWillReward(fiUserAccountSummary.getWillReward());
	}

}
