/*
 * Holds the inputs and results of one payment record as plain mutable state with no logic of its
 * own: each getter returns its field as stored and each setter overwrites it, so nothing checks
 * amounts, signs, ranges or agreement between fields. Request amounts such as money, fee and
 * profit are kept as unparsed strings, while balance values are BigDecimal fields in from/to
 * pairs. Two maps and several Integer ids travel with the amounts, and callers may fill and read
 * them in any order.
 */
package com.sylalio.payment.core.bean;

import java.math.BigDecimal;
import java.util.Map;

/**
 * No constructor is declared, so the default one leaves every reference field null except
 * isFundTrustPrj, which starts as false, and inOrOut, which starts at 0.
 */
public class PayRecordBean {
	/**
	 * 用户id
	 */
	private String uid;

	/**
	 * 金额(包含奖励金额,更生的)
	 */
	private String money;

	/**
	 * 奖励金额
	 */
	private String rewardMoney;

	/**
	 * 为了扩展其它用户奖励金额
	 */
	private String investRewardMoney;

	/**
	 * 手续费(投标费用)
	 */
	private String fee;

	/**
	 * 支付标题
	 */
	private String title;

	/**
	 * 详细说明
	 */
	private String desr;

	/**
	 * A free string with no link to uid in this class; nothing stops it from being null or equal
	 * to uid.
	 */
	private String toUser;

	/**
	 * 支付对象类型
	 */
	private String objType;

	/**
	 * 支付对象Id
	 */
	private String objId;

	/**
	 * 是否是商户转账
	 */
	private String isMerchant;
	/**
	 * 非投标收益
	 */
	private String freeMoney;
	/**
	 * 投标内包含收益
	 */
	private String profit;
	/**
	 * 商户转账策略Id
	 */
	private String apiId;

	

	/**
	 * 首投抵现金卷Id
	 */
	private Integer ticketId;
	
	/**
	 * 充值Id
	 */
	private Integer cashId;
	
	/**
	 * 收益
	 */
	private BigDecimal fromProfit;
	/**
	 * The class never subtracts a from/to pair, so a change has to be worked out by the caller:
	 * from 100.00 and to 120.50 give 20.50 only after the caller subtracts them.
	 */
	private BigDecimal toProfit;
	/**
	 * cashreward sum
	 */
	private BigDecimal fromCashFreezeMoney;
	/**
	 * Like every BigDecimal pair here, either side can be set alone, so a record may carry a from
	 * value with a null to value.
	 */
	private BigDecimal toCashFreezeMoney;
	/**
	 * rewardfreeze sum
	 */
	private BigDecimal fromRewardMoney;
	/**
	 * Independent of the String rewardMoney field: setting one never updates the other.
	 */
	private BigDecimal toRewardMoney;
	/**
	 * freemoney sum
	 */
	private BigDecimal fromInvestRewardMoney;
	/**
	 * Independent of the String investRewardMoney field, even though the names match.
	 */
	private BigDecimal toInvestRewardMoney;
	/**
	 * A coupon pair with no matching String input field in this class.
	 */
	private BigDecimal fromCouponMoney;
	private BigDecimal toCouponMoney;
	/**
	 * A primitive byte, so a record that was never given a direction reads as 0, the same as an
	 * explicit 0.
	 */
	private byte inOrOut;
	/**
	 * The setter keeps the caller's map reference without copying it, so later changes to that map
	 * show up here, and null is accepted.
	 */
	private Map<String, ChangeBean> chgMap;
	/**
	 * Values are boxed Integer, so unboxing a missing key or a null value to int throws
	 * NullPointerException.
	 */
	private Map<String,Integer> idMap;
	
	
	
	/**
	 * freemoney 用户可用余额
	 */
	private BigDecimal fromFreeMoney;
	/**
	 * getFreeMoney returns the String freeMoney field, not this BigDecimal pair; use
	 * getFromFreeMoney and getToFreeMoney for these values.
	 */
	private BigDecimal toFreeMoney;
	/**
	 * freezefreemoney 用户可用余额
	 */
	private BigDecimal fromFreezeFreeMoney;
	/**
	 * Kept apart from the free money pair; the class does not check that the two pairs add up.
	 */
	private BigDecimal toFreezeFreeMoney;
	/**
	 * bonusavail 商户转账可用
	 */
	private BigDecimal fromBuyFreezeMoney;
	/**
	 * Has a twin pair with an x suffix; the two are stored separately and never synchronized.
	 */
	private BigDecimal toBuyFreezeMoney;
	/**
	 *bonusfreeze 商户转账冻结
	 */
	private BigDecimal fromAmount;
	/**
	 * Set without any reference to the changeAmount field.
	 */
	private BigDecimal toAmount;
	
	/**
	 * 还款冻结金额
	 */
	private BigDecimal fromRepayFreezeMoney;
	/**
	 * Set and read only through its own accessors.
	 */
	private BigDecimal toRepayFreezeMoney;

	
	/**
	 * An unchecked string; no format or uniqueness is enforced here.
	 */
	private String recordNo;
	
	/**
	 * bonusavail 商户转账可用
	 */
	private BigDecimal fromBuyFreezeMoneyx;
	/**
	 * Separate storage from fromBuyFreezeMoney, so writing either pair leaves the other unchanged.
	 */
	private BigDecimal toBuyFreezeMoneyx;
	/**
	 *bonusfreeze 商户转账冻结
	 */
	private BigDecimal fromAmountx;
	/**
	 * Twin of the fromAmount pair, with no copying between them.
	 */
	private BigDecimal toAmountx;
	
	/** <--------------------------众筹参数----------------------------> */
	/**
	 * bonuszsavail 商户转账众筹可用
	 */
	private BigDecimal fromZsBuyFreezeMoney;
	/**
	 * The first of three pairs in the block marked as crowdfunding parameters; none of them
	 * interacts with the non-Zs pairs.
	 */
	private BigDecimal toZsBuyFreezeMoney;
	/**
	 * bonuszsbonusfreeze 商户转账众筹冻结
	 */
	private BigDecimal fromZsAmount;
	/**
	 * Stored separately from fromAmount and fromAmountx.
	 */
	private BigDecimal toZsAmount;
	/**
	 * zsrewardmoney 商户转账众筹
	 */
	private BigDecimal fromZsRewardMoney;
	/**
	 * Not derived from the reward money pair or the rewardMoney string.
	 */
	private BigDecimal toZsRewardMoney;


	/**
	 * 是否是资金托管类型标
	 */
	private Boolean isFundTrustPrj = false;

	/**
	 * 本金，与收益一同入账时变动
	 */
	private BigDecimal fromCapital;
	/**
	 * Only a holder; the class does not add capital to profit or to any other pair.
	 */
	private BigDecimal toCapital;
	/**
	 * 免费提现次数
	 */
	private Integer fromFreeTimes;
	/**
	 * Boxed Integer, null until set, so an arithmetic caller must handle null before unboxing.
	 */
	private Integer toFreeTimes;
	public BigDecimal getFromProfit() {
		return fromProfit;
	}

	public void setFromProfit(BigDecimal fromProfit) {
		this.fromProfit = fromProfit;
	}

	public BigDecimal getToProfit() {
		return toProfit;
	}

	public void setToProfit(BigDecimal toProfit) {
		this.toProfit = toProfit;
	}

	public BigDecimal getFromCashFreezeMoney() {
		return fromCashFreezeMoney;
	}

	public void setFromCashFreezeMoney(BigDecimal fromCashFreezeMoney) {
		this.fromCashFreezeMoney = fromCashFreezeMoney;
	}

	public BigDecimal getToCashFreezeMoney() {
		return toCashFreezeMoney;
	}

	public void setToCashFreezeMoney(BigDecimal toCashFreezeMoney) {
		this.toCashFreezeMoney = toCashFreezeMoney;
	}

	public BigDecimal getFromRewardMoney() {
		return fromRewardMoney;
	}

	public void setFromRewardMoney(BigDecimal fromRewardMoney) {
		this.fromRewardMoney = fromRewardMoney;
	}

	public BigDecimal getToRewardMoney() {
		return toRewardMoney;
	}

	public void setToRewardMoney(BigDecimal toRewardMoney) {
		this.toRewardMoney = toRewardMoney;
	}

	public BigDecimal getFromInvestRewardMoney() {
		return fromInvestRewardMoney;
	}

	public void setFromInvestRewardMoney(BigDecimal fromInvestRewardMoney) {
		this.fromInvestRewardMoney = fromInvestRewardMoney;
	}

	public BigDecimal getToInvestRewardMoney() {
		return toInvestRewardMoney;
	}

	public void setToInvestRewardMoney(BigDecimal toInvestRewardMoney) {
		this.toInvestRewardMoney = toInvestRewardMoney;
	}

	public BigDecimal getFromCouponMoney() {
		return fromCouponMoney;
	}

	public void setFromCouponMoney(BigDecimal fromCouponMoney) {
		this.fromCouponMoney = fromCouponMoney;
	}

	public BigDecimal getToCouponMoney() {
		return toCouponMoney;
	}

	public void setToCouponMoney(BigDecimal toCouponMoney) {
		this.toCouponMoney = toCouponMoney;
	}

	public byte getInOrOut() {
		return inOrOut;
	}

	public void setInOrOut(byte inOrOut) {
		this.inOrOut = inOrOut;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Returns the string as stored: "12.5" and "12.50" stay distinct, so callers that compare
	 * values must parse them first.
	 */
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getRewardMoney() {
		return rewardMoney;
	}

	public void setRewardMoney(String rewardMoney) {
		this.rewardMoney = rewardMoney;
	}

	public String getInvestRewardMoney() {
		return investRewardMoney;
	}

	public void setInvestRewardMoney(String investRewardMoney) {
		this.investRewardMoney = investRewardMoney;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		// Accepts any string, including a negative or empty one; nothing checks it against money.
		this.fee = fee;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesr() {
		return desr;
	}

	public void setDesr(String desr) {
		this.desr = desr;
	}

	public String getToUser() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getIsMerchant() {
		return isMerchant;
	}

	public void setIsMerchant(String isMerchant) {
		this.isMerchant = isMerchant;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	/**
	 * The matching setter appears further down, after the fromAmount accessors.
	 */
	public String getApiId() {
		return apiId;
	}

	public BigDecimal getFromAmount() {
		return fromAmount;
	}

	public void setFromAmount(BigDecimal fromAmount) {
		this.fromAmount = fromAmount;
	}

	public BigDecimal getToAmount() {
		return toAmount;
	}

	public void setToAmount(BigDecimal toAmount) {
		this.toAmount = toAmount;
	}

	public void setApiId(String apiId) {
		this.apiId = apiId;
	}

	public String getFreeMoney() {
		return freeMoney;
	}

	public void setFreeMoney(String freeMoney) {
		this.freeMoney = freeMoney;
	}

	public BigDecimal getFromBuyFreezeMoney() {
		return fromBuyFreezeMoney;
	}

	public void setFromBuyFreezeMoney(BigDecimal fromBuyFreezeMoney) {
		this.fromBuyFreezeMoney = fromBuyFreezeMoney;
	}

	public BigDecimal getToBuyFreezeMoney() {
		return toBuyFreezeMoney;
	}

	public void setToBuyFreezeMoney(BigDecimal toBuyFreezeMoney) {
		this.toBuyFreezeMoney = toBuyFreezeMoney;
	}

	/**
	 * The field is declared below its accessors, which Java allows; it stays null until
	 * setChangeAmount is called.
	 */
	public BigDecimal getChangeAmount() {
		return changeAmount;
	}

	public void setChangeAmount(BigDecimal changeAmount) {
		this.changeAmount = changeAmount;
	}

	private BigDecimal changeAmount;

	/**
	 * Like remark, this field is declared after the methods that use it and starts as null.
	 */
	public String getAdesc() {
		return adesc;
	}

	public void setAdesc(String adesc) {
		this.adesc = adesc;
	}

	private String adesc;
	private String remark;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the same map object the setter received, so callers that change it also change this
	 * record's view.
	 */
	public Map<String, ChangeBean> getChgMap() {
		return chgMap;
	}

	public void setChgMap(Map<String, ChangeBean> chgMap) {
		this.chgMap = chgMap;
	}

	public Map<String, Integer> getIdMap() {
		return idMap;
	}

	public void setIdMap(Map<String, Integer> idMap) {
		this.idMap = idMap;
	}

	/**
	 * Null until set; unboxing it without a check throws NullPointerException.
	 */
	public Integer getCashId() {
		return cashId;
	}

	public void setCashId(Integer cashId) {
		this.cashId = cashId;
	}
	/**
	 * 还款Id
	 */
	private Integer payOrderId;

	/**
	 * Declared alongside the cashId accessors instead of with the other ids near the top.
	 */
	public Integer getPayOrderId() {
		return payOrderId;
	}

	public void setPayOrderId(Integer payOrderId) {
		this.payOrderId = payOrderId;
	}
	
	
	public BigDecimal getFromFreeMoney() {
		return fromFreeMoney;
	}

	public void setFromFreeMoney(BigDecimal fromFreeMoney) {
		this.fromFreeMoney = fromFreeMoney;
	}

	public BigDecimal getToFreeMoney() {
		return toFreeMoney;
	}

	public void setToFreeMoney(BigDecimal toFreeMoney) {
		this.toFreeMoney = toFreeMoney;
	}

	public BigDecimal getFromFreezeFreeMoney() {
		return fromFreezeFreeMoney;
	}

	public void setFromFreezeFreeMoney(BigDecimal fromFreezeFreeMoney) {
		this.fromFreezeFreeMoney = fromFreezeFreeMoney;
	}

	public BigDecimal getToFreezeFreeMoney() {
		return toFreezeFreeMoney;
	}

	public void setToFreezeFreeMoney(BigDecimal toFreezeFreeMoney) {
		this.toFreezeFreeMoney = toFreezeFreeMoney;
	}

	/**
	 * Boxed, so null means no ticket was set, as distinct from an id of 0.
	 */
	public Integer getTicketId() {
		return ticketId;
	}

	public void setTicketId(Integer ticketId) {
		this.ticketId = ticketId;
	}

	public BigDecimal getFromRepayFreezeMoney() {
		return fromRepayFreezeMoney;
	}

	public void setFromRepayFreezeMoney(BigDecimal fromRepayFreezeMoney) {
		this.fromRepayFreezeMoney = fromRepayFreezeMoney;
	}

	public BigDecimal getToRepayFreezeMoney() {
		return toRepayFreezeMoney;
	}

	public void setToRepayFreezeMoney(BigDecimal toRepayFreezeMoney) {
		this.toRepayFreezeMoney = toRepayFreezeMoney;
	}

	public BigDecimal getFromBuyFreezeMoneyx() {
		return fromBuyFreezeMoneyx;
	}

	public void setFromBuyFreezeMoneyx(BigDecimal fromBuyFreezeMoneyx) {
		this.fromBuyFreezeMoneyx = fromBuyFreezeMoneyx;
	}

	public BigDecimal getToBuyFreezeMoneyx() {
		return toBuyFreezeMoneyx;
	}

	public void setToBuyFreezeMoneyx(BigDecimal toBuyFreezeMoneyx) {
		this.toBuyFreezeMoneyx = toBuyFreezeMoneyx;
	}

	public BigDecimal getFromAmountx() {
		return fromAmountx;
	}

	public void setFromAmountx(BigDecimal fromAmountx) {
		this.fromAmountx = fromAmountx;
	}

	public BigDecimal getToAmountx() {
		return toAmountx;
	}

	public void setToAmountx(BigDecimal toAmountx) {
		this.toAmountx = toAmountx;
	}

	public String getRecordNo() {
		return recordNo;
	}

	public void setRecordNo(String recordNo) {
		this.recordNo = recordNo;
	}

	public BigDecimal getFromZsBuyFreezeMoney() {
		return fromZsBuyFreezeMoney;
	}

	public void setFromZsBuyFreezeMoney(BigDecimal fromZsBuyFreezeMoney) {
		this.fromZsBuyFreezeMoney = fromZsBuyFreezeMoney;
	}

	public BigDecimal getToZsBuyFreezeMoney() {
		return toZsBuyFreezeMoney;
	}

	public void setToZsBuyFreezeMoney(BigDecimal toZsBuyFreezeMoney) {
		this.toZsBuyFreezeMoney = toZsBuyFreezeMoney;
	}

	public BigDecimal getFromZsAmount() {
		return fromZsAmount;
	}

	public void setFromZsAmount(BigDecimal fromZsAmount) {
		this.fromZsAmount = fromZsAmount;
	}

	public BigDecimal getToZsAmount() {
		return toZsAmount;
	}

	public void setToZsAmount(BigDecimal toZsAmount) {
		this.toZsAmount = toZsAmount;
	}

	public BigDecimal getFromZsRewardMoney() {
		return fromZsRewardMoney;
	}

	public void setFromZsRewardMoney(BigDecimal fromZsRewardMoney) {
		this.fromZsRewardMoney = fromZsRewardMoney;
	}

	public BigDecimal getToZsRewardMoney() {
		return toZsRewardMoney;
	}

	public void setToZsRewardMoney(BigDecimal toZsRewardMoney) {
		this.toZsRewardMoney = toZsRewardMoney;
	}

	/**
	 * Boxed Boolean, false until a caller sets it; a null set here makes unboxing it in a condition
	 * throw NullPointerException.
	 */
	public Boolean getIsFundTrustPrj() {
		return isFundTrustPrj;
	}

	public void setIsFundTrustPrj(Boolean isFundTrustPrj) {
		this.isFundTrustPrj = isFundTrustPrj;
	}

	public BigDecimal getFromCapital() {
		return fromCapital;
	}

	public void setFromCapital(BigDecimal fromCapital) {
		this.fromCapital = fromCapital;
	}

	public BigDecimal getToCapital() {
		return toCapital;
	}

	public void setToCapital(BigDecimal toCapital) {
		this.toCapital = toCapital;
	}

	public Integer getFromFreeTimes() {
		return fromFreeTimes;
	}

	public void setFromFreeTimes(Integer fromFreeTimes) {
		this.fromFreeTimes = fromFreeTimes;
	}

	public Integer getToFreeTimes() {
		return toFreeTimes;
	}

	public void setToFreeTimes(Integer toFreeTimes) {
		this.toFreeTimes = toFreeTimes;
	}
}
