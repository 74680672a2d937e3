/*
 * Holds one cash-out application row as a mutable bean, with Lombok generating getters and setters
 * for every field except where the class defines its own. The hand-written String setters trim
 * values on the way in. The f-prefixed amount accessors replace Lombok's versions, so the bean
 * property names match the field names.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import org.joda.time.DateTime;

@Setter
@Getter
public class FiCashoutApply {

	/**
	 * 提现申请表
	 */

	private Integer id;

	private Integer uid;

	private String channel;

	private String bank;

	private String subBank;

	/**
	 * 支行编号
	 */
	private Integer subBankId;

	private String bankProvince;

	private String bankCity;

	private Integer bankProvinceId;

	private Integer bankCityId;

	private String bak;

	private Integer freeTimes;

	private BigDecimal freeMoney;

	private String outAccountNo;

	/**
	 * 出款账号ID
	 */
	private Integer outAccountId;

	private BigDecimal money;

	/**
	 * 手续费
	 */
	private BigDecimal fee;

	private BigDecimal tixianFee;

	/**
	 * 剩余免费提现次数
	 */
	private Integer freeTixianTimes;

	/**
	 * 奖励
	 */
	private BigDecimal rewardMoney;

	private BigDecimal costSaving;

	/**
	 * status, rollbackStatus, isDealing, bfStatus, clientType and source are Byte, so each holds a
	 * code from -128 to 127 or null.
	 */
	private Byte status;

	private Byte clientType;

	private String macChannel;

	private String macReason;

	/**
	 * macTime, cusTime, dealTime and dealingTime are Integer values, while ctime and mtime are
	 * Joda DateTime objects, so the two groups cannot be swapped without conversion.
	 */
	private Integer macTime;

	private Integer cusUid;

	private String cusBak;

	private Integer cusTime;

	private Integer dealUid;

	private String dealReason;

	private Integer dealTime;

	private Integer dealingUid;

	private Integer dealingTime;

	private Integer ticketId;

	private Integer prjId;

	/**
	 * 生成银行回单单号
	 */
	private String macBanchId;

	private Byte source;

	private DateTime ctime;

	private DateTime mtime;

	/**
	 * 初始订单号
	 */
	private String miNo;

	/**
	 * 费率变化后的提现金额
	 */
	private BigDecimal mcashoutAmount;

	/**
	 * 实际提现金额
	 */
	private BigDecimal cashoutAmount;

	/**
	 * 费率变化后的冻结金额
	 */
	private BigDecimal fMcashoutAmount;

	/**
	 * 实际冻结金额
	 */
	private BigDecimal fCashoutAmount;

	/**
	 * 线下出款渠道
	 */
	private String manualChannel;

	/**
	 * 提现回滚状态
	 */
	private Byte rollbackStatus;

	private Byte isDealing;

	/**
	 * 提现流水号
	 */
	private String cashoutProcessNo;

	/**
	 * 出款失败原因
	 */
	private String cusNoPass;

	/**
	 * 异步回调错误状态 异步回调错误状态，用于定时任务补偿
	 */
	private Byte bfStatus;

	private BigDecimal guaranteeFee;

	/**
	 * 咨询费
	 */
	private BigDecimal advisorFee;

	// String setters trim their input
	public void setChannel(String channel) {
		// Null stays null; otherwise surrounding whitespace is removed, so " abc " is stored as
		// "abc", and a blank string becomes "" rather than null.
		this.channel = channel == null ? null : channel.trim();
	}

	public void setBank(String bank) {
		this.bank = bank == null ? null : bank.trim();
	}

	public void setSubBank(String subBank) {
		this.subBank = subBank == null ? null : subBank.trim();
	}

	public void setBankProvince(String bankProvince) {
		this.bankProvince = bankProvince == null ? null : bankProvince.trim();
	}

	public void setBankCity(String bankCity) {
		this.bankCity = bankCity == null ? null : bankCity.trim();
	}

	public void setBak(String bak) {
		this.bak = bak == null ? null : bak.trim();
	}

	public void setOutAccountNo(String outAccountNo) {
		this.outAccountNo = outAccountNo == null ? null : outAccountNo.trim();
	}

	public void setMacChannel(String macChannel) {
		this.macChannel = macChannel == null ? null : macChannel.trim();
	}

	public void setMacReason(String macReason) {
		this.macReason = macReason == null ? null : macReason.trim();
	}

	public void setCusBak(String cusBak) {
		this.cusBak = cusBak == null ? null : cusBak.trim();
	}

	public void setDealReason(String dealReason) {
		this.dealReason = dealReason == null ? null : dealReason.trim();
	}

	public void setMacBanchId(String macBanchId) {
		this.macBanchId = macBanchId == null ? null : macBanchId.trim();
	}

	public void setMiNo(String miNo) {
		this.miNo = miNo == null ? null : miNo.trim();
	}

	public void setManualChannel(String manualChannel) {
		this.manualChannel = manualChannel == null ? null : manualChannel.trim();
	}

	public void setCashoutProcessNo(String cashoutProcessNo) {
		this.cashoutProcessNo = cashoutProcessNo == null ? null : cashoutProcessNo.trim();
	}

	public void setCusNoPass(String cusNoPass) {
		this.cusNoPass = cusNoPass == null ? null : cusNoPass.trim();
	}

	// accessors keep the lower-case "f" prefix in their names
	public BigDecimal getfMcashoutAmount() {
		return fMcashoutAmount;
	}

	public void setfMcashoutAmount(BigDecimal fMcashoutAmount) {
		this.fMcashoutAmount = fMcashoutAmount;
	}

	/**
	 * Named the same way as the fMcashoutAmount pair, so the property is reported as
	 * fCashoutAmount.
	 */
	public BigDecimal getfCashoutAmount() {
		return fCashoutAmount;
	}

	public void setfCashoutAmount(BigDecimal fCashoutAmount) {
		this.fCashoutAmount = fCashoutAmount;
	}
}
