/*
 * Credits a reward from one user to another. The reward bean is validated, an external order
 * number and a description are derived from it, a pay order is created, and the recharge is
 * recorded against that order. dealReward fills in outOrderNo, title and desr, then calls
 * addRewardToUserAcount. That method re-checks those fields, maps the cashout type to an order
 * status, obtains the order from the pay order service and passes its id to the account service.
 * The bean is appended to the queue only after the recharge step returns, and dealReward needs a
 * non-null queue list.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.payment.common.redis.service.INumberGenerator;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.query.mapper.FiOutTicketQueryMapper;
import com.sylalio.payment.core.service.IPayAccountService;
import com.sylalio.payment.core.service.IPayOrderService;
import com.sylalio.payment.core.service.IRewardRechargeService;
import com.sylalio.payment.core.service.ITicketService;
import com.sylalio.payment.table.mapper.FiOutTicketMapper;
import com.sylalio.payment.table.mapper.FiUserAccountMapper;
import com.sylalio.payment.table.model.FiPayOrder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 奖励充值
 */
@Service
public class RewardRechargeServiceImpl implements IRewardRechargeService {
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
	@Autowired
	private IPayOrderService payOrderService;
	@Autowired
	private FiUserAccountMapper fiUserAccountMapper;

	@Override
	public void dealReward(PayBean payBean, List<PayBean> queList) {
		if (payBean == null) {
			ExceptionHelp.throwServiceException("参数不存在");
		}

		String toUser = payBean.getToUser();
		Integer id = payBean.getRechargeId();
		String rewardMoney = payBean.getRewardMoney();

		if (StringUtils.isEmpty(toUser)) {
			ExceptionHelp.throwServiceException("用户id不存在");
		}

		// The recharge id must be a positive integer because it becomes part of outOrderNo.
		if (id == null || id <= 0) {
			ExceptionHelp.throwServiceException("用户id不存在");
		}
		if (StringUtils.isEmpty(rewardMoney)) {
			ExceptionHelp.throwServiceException("奖励金额不存在");
		}

		if (StringUtils.isEmpty(payBean.getPrjType())) {
			ExceptionHelp.throwServiceException("充值账户类型不存在");
		}

		// Example: toUser "42" and rechargeId 7 give outOrderNo "42_7".
		payBean.setOutOrderNo(toUser + "_" + id);
		// rewardMoney is divided by 100 for display, so "1500" shows as 15 in the title. Dividing
		// by 100 always terminates, so divide without a scale cannot throw here, but non-numeric
		// rewardMoney throws NumberFormatException.
		String title = payBean.getUid() + "给用户" + toUser + "冲了"
				+ new BigDecimal(payBean.getRewardMoney()).divide(new BigDecimal(100)) + "元";
		String desr = title;
		payBean.setTitle(title);
		payBean.setDesr(desr);
		payBean.setToUser(toUser);
		// 奖励充值
		this.addRewardToUserAcount(payBean, queList);
        // 写入队列
		queList.add(payBean);
	}

	@Override
	public void addRewardToUserAcount(PayBean payBean, List<PayBean> queList) {
		String uid = payBean.getUid();
		String rewardMoney = payBean.getRewardMoney();

		if (StringUtils.isEmpty(uid)) {
			ExceptionHelp.throwServiceException("用户id不存在");
		}
		if (StringUtils.isEmpty(rewardMoney)) {
			ExceptionHelp.throwServiceException("奖励金额不存在");
		}
		// Zero passes and only negative amounts are rejected; Double.valueOf throws
		// NumberFormatException on non-numeric text.
		if (Double.valueOf(rewardMoney) < 0) {
			ExceptionHelp.throwServiceException("奖励金额不能为负数");
		}
		
		String toUser = payBean.getToUser();
		if (StringUtils.isEmpty(toUser)) {
			ExceptionHelp.throwServiceException("充值账户不存在");
		}
		
		String outOrderNo = payBean.getOutOrderNo();
		if (StringUtils.isEmpty(outOrderNo)) {
			ExceptionHelp.throwServiceException("对外订单号不存在");
		}
		String desc = payBean.getDesr();
		if (StringUtils.isEmpty(desc)) {
			ExceptionHelp.throwServiceException("说明不存在");
		}
		if(StringUtils.isEmpty(payBean.getCashoutType())){
			ExceptionHelp.throwServiceException("提现类型不存在");
		}
		Map<String, String> map = new HashMap<String, String>();
		
		// objType in the map is always an empty string, while payOrderStatus depends on
		// cashoutType below.
		map.put("objType", "");
		// cashoutType "1" sets status and objType 101 and "2" sets 102. Any other non-empty value
		// passes the check above but leaves payOrderStatus absent from the map and objType
		// unchanged.
		if("1".equals(payBean.getCashoutType())){
		//马上提现
			map.put("payOrderStatus", "101");
			payBean.setObjType("101");
		}
			if("2".equals(payBean.getCashoutType())){
				//普通提现
			map.put("payOrderStatus", "102");
			payBean.setObjType("102");
		}
		// Integer.parseInt throws NumberFormatException for a non-integer uid. The raw
		// rewardMoney, not divided by 100, becomes the order amount.
		FiPayOrder fiPayOrder = payOrderService.getPayOrder(Integer.parseInt(uid), outOrderNo,
				new BigDecimal(rewardMoney), desc, payBean.getApiId(),map);
		// The id of the order returned by getPayOrder ties the recorded recharge to that order.
		payAccountService.rewardRecharge(fiPayOrder.getId(),payBean);
	}
	
	
}
