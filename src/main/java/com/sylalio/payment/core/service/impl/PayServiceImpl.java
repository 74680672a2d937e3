/*
 * Routes each payment operation to the service that performs it, passing along a caller-supplied
 * queue list to which the delegates may append PayBean entries. Each method that takes a queue
 * replaces a null list with a new empty one before delegating, so callees never receive null. A
 * list created here is dropped when the method returns, so the caller only sees queued entries if
 * it passed its own list. payWithQueue adds follow-up account steps for project payments, and
 * flushesDataFromQue validates uid and money before handing the bean to the account service.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.framework.validator.util.DataValidator;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.ICashoutApplyService;
import com.sylalio.payment.core.service.IPayAccountService;
import com.sylalio.payment.core.service.IPayOrderService;
import com.sylalio.payment.core.service.IPayService;
import com.sylalio.payment.core.service.IRewardRechargeService;
import com.sylalio.payment.core.service.IUserAccountSummaryService;
import com.sylalio.payment.core.service.IXianxiaRechargeService;
import com.sylalio.payment.table.mapper.FiCashoutApplyMapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 支付
 */
@Service
public class PayServiceImpl implements IPayService {
	/**
	 * 支付订单
	 */
	@Autowired
	private IPayOrderService payOrderService;
	/**
	 * 账户
	 */
	@Autowired
	private IPayAccountService payAccountService;
	/**
	 * 提现申请
	 */
	@Autowired
	private ICashoutApplyService cashoutApplyService;
	/**
	 * 账户合计
	 */
	@Autowired
	private IUserAccountSummaryService userAccountSummaryService;
	/**
	 * 提现申请
	 */
	@Autowired
	private FiCashoutApplyMapper fiCashoutApplyMapper;
	/**
	 * 线下充值
	 */
	@Autowired
	private IXianxiaRechargeService xianxiaRechargeService;
	/**
	 * 奖励
	 */
	@Autowired
	private IRewardRechargeService rewardRechargeService;

	@Override
	public String directPayWithQueue(PayBean directPayBean,
			List<PayBean> queList) {
		if (queList == null) {
			queList = new ArrayList<PayBean>();
		}
		return payOrderService.directPayOrder(directPayBean, queList);
	}

	@Override
	public String payWithQueue(PayBean payBean, List<PayBean> queList) {
		if (queList == null) {
			queList = new ArrayList<PayBean>();
		}

		// A blank free money is set to "0" on the bean itself before the bean reaches payOrder, so
		// the caller's bean is changed too.
		if (StringUtils.isEmpty(payBean.getFreeMoney())) {
			payBean.setFreeMoney("0");
		}

		// The order is placed first; the free-withdrawal and summary updates below run only after
		// payOrder returns without throwing.
		String payOrderId = payOrderService.payOrder(payBean, queList);
		// 项目支付
		if ("1".equals(payBean.getIsPrjPay())) {
			String isIncrFreeTixianTimes = payBean.getIsIncrFreeTixianTimes();
			// Only the exact string "1" enables the increment; null or any other value skips it.
			if (!StringUtils.isEmpty(isIncrFreeTixianTimes)
					&& "1".equals(isIncrFreeTixianTimes)) {
				// 增加免费提现次数
				payAccountService.incrFreeTixianTimes(
						DigitalUtil.getIntegerVal(payBean.getUid()),payBean.getPrjId(),
						payBean.getFreezeTimeSec());
			}

			// 不是续期的，更新付款后的账户合计
			if (payBean.getIsXPrj().intValue() != 1) {
				// Runs for project payments whose isXPrj is not 1; the check above unboxes
				// getIsXPrj(), so a null value throws NullPointerException after the order has
				// already been placed.
				userAccountSummaryService.changeAcountSummaryForPay(payBean);
			}
		}
		// The id comes from payOrder whether or not the project-payment steps ran.
		return payOrderId;

	}

	@Override
	public void rollout(int uid, String outOrderNo, BigDecimal money,
			String desc, String apiId) {
		payOrderService.rollout(uid, outOrderNo, money, desc, apiId);
	}

	@Override
	public void incrFreeTixianTimes(Integer uid, Integer prjId,
			Integer freezeTimeSec) {
		payAccountService.incrFreeTixianTimes(uid, prjId,
				freezeTimeSec);
	}

	@Override
	public void moneyPayWithQueue(PayBean payBean, List<PayBean> queList) {
		if (queList == null) {
			queList = new ArrayList<PayBean>();
		}
		payOrderService.moneyPay(payBean, queList);
	}

	@Override
	public void cashoutWithQueue(PayBean payBean, List<PayBean> queList) {
		if (queList == null) {
			queList = new ArrayList<PayBean>();
		}
		cashoutApplyService.cashout(payBean, queList);
	}

	@Override
	public void dealXianxiaWithQueue(PayBean payBean, List<PayBean> queList) {
		if (queList == null) {
			queList = new ArrayList<PayBean>();
		}
		xianxiaRechargeService.deal(payBean, queList);
	}

	@Override
	public void dealCarderDealCashoutWithQueue(PayBean payBean,
			List<PayBean> queList) {
		if (queList == null) {
			queList = new ArrayList<PayBean>();
		}
		payAccountService.applyCashout(payBean, queList);
	}

	@Override
	public void dealRewardWithQueue(PayBean payBean, List<PayBean> queList) {
		if (queList == null) {
			queList = new ArrayList<PayBean>();
		}
		rewardRechargeService.dealReward(payBean, queList);
	}

	@Override
	public void addCashoutAmountWithQueue(PayBean payBean,
			List<PayBean> queList) {
		if (queList == null) {
			queList = new ArrayList<PayBean>();
		}
		// DigitalUtil converts the string uid and money from the bean before the account update.
		Integer uid = DigitalUtil.getIntegerVal(payBean.getUid());
		BigDecimal amount = DigitalUtil.getBigDecimal(payBean.getMoney());

		payAccountService.addCashoutAmount(uid, amount);
		// The bean is queued only after addCashoutAmount returns, so a failing update leaves the
		// queue unchanged.
		queList.add(payBean);
	}
	
	@Override
	public void flushesDataFromQue(PayBean payBean) {
		String uid = payBean.getUid();
		// uid 验证
		if (StringUtils.isEmpty(uid)) {
			// A null or empty uid is rejected before the account check or any money validation.
			ExceptionHelp.throwServiceException("操作失败，【uid】参数异常");
		}

		// uid 账号验证
		payAccountService.checkUserAccount(uid, true);
		// 冲账金额check

		String money = payBean.getMoney();
		// A non-empty money value must pass DataValidator.isNum1; an empty one is allowed here and
		// defaulted below.
		if ((!StringUtils.isEmpty(money)) && (!DataValidator.isNum1(money))) {
			ExceptionHelp.throwServiceException("操作失败，【money】参数异常");
		}
		
		//金额为空的全部置为零
		if(StringUtils.isEmpty(money)){
			// Empty money is written back to the bean as "0", so outComingFlushes gets "0" rather
			// than null or an empty string.
			payBean.setMoney("0");
			money = "0";
		}
		payAccountService.outComingFlushes(payBean);
	}
}
