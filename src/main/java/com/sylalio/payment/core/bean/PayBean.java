/*
 * Carries the parameters of one payment-side operation as a mutable JavaBean. Every field is
 * private with a plain getter and setter, and no method validates or derives anything.
 * PaymentController receives it bound from request parameters through the setters. It then hands
 * the bean, with an empty list of further PayBeans, to an IPayService method, so which fields
 * matter depends on the method called. Amounts arrive in two forms, text and BigDecimal, and flags
 * in three: text, Integer and boolean. toString is the only method with logic of its own.
 */
package com.sylalio.payment.core.bean;

import com.sylalio.framework.json.util.SimpleJsonUtil;

import java.math.BigDecimal;

public class PayBean extends BaseQueueBean {

    /**
     * Text flag: no setter checks its content, so whatever string is bound is stored as is, and it
     * stays null when no value is supplied. The other is-prefixed String fields behave the same
     * way; isXPrj and isFundTrustPrj use other types.
     */
    private String isRepayFreeze;
    /**
     * The uid is held as text, while dealUid further down is an Integer; nothing in this class
     * converts between the two forms.
     */
    private String uid;

    private String outOrderNo;

    /**
     * Amount kept as text, like rewardMoney, investRewardMoney, freeMoney and couponMoney. Code
     * that does arithmetic must parse it, so a blank or malformed value fails only at that point,
     * not when the bean is bound. For example "12.50" stays the string "12.50" until a caller
     * builds a number from it.
     */
    private String money;
    private String rewardMoney;
    private String investRewardMoney;
    private String title;
    private String desr;
    private String toUser;
    private String objType;
    private String objId;
    private String isMerchant;
    private String freeMoney;
    private String profit;
    private String apiId;
    /**
     * Boxed Integer ids such as this one stay null when the parameter is absent, so callers can
     * tell "not given" from zero. A non-numeric value fails type conversion during binding instead
     * of reaching the service.
     */
    private Integer cashId;
    /**
     * Amounts typed as BigDecimal, unlike the text ones, keep the scale they were built with. So
     * 5.0 and 5.00 differ under equals but match under compareTo, which matters when comparing
     * fees or totals.
     */
    private BigDecimal chgAmount;
    private BigDecimal cashout;
    private Integer payOrderId;
    private BigDecimal fee;
    private String isCallBack;
    private Integer prjOrderId;
    private String isIncrFreeTixianTimes; // 是否增加免费提现次数 1/0
    private Integer freezeTimeSec;
    private Integer prjId;
    private String isPrjPay;
    /**
     * Primitive int: it starts at 0 and can never be null, so an absent value and an explicit 0
     * look the same to readers of this bean. foundAccountId behaves the same way.
     */
    private int fiPrjOrderCnt;
    private Integer tenantId;
    private int foundAccountId;
    private String bankPayNo;
    private Integer dealId;
    private String prjType;
    /**
     * Each of the two fee amounts travels with its own String uid field, advisorFeeUid and
     * guaranteeFeeUid. Nothing here ties a fee to its uid, so setting one without the other is
     * allowed.
     */
    private BigDecimal advisorFee;
    private String advisorFeeUid;
    private BigDecimal guaranteeFee;
    private String guaranteeFeeUid;
    private String bank;
    private String subBank;
    private Integer cashoutApplyId;
    private String cashoutType;
    private String costSaving;
    private String couponMoney;
    private String dealReason;
    /**
     * Boxed Byte, so a bound status must fit the range -128 to 127, and a larger number fails
     * conversion. It is null when unset.
     */
    private Byte dealStatus;
    private Integer dealUid;
    private String freeTimes;
    private String freeTixianTimes;
    private String isChedaiFee;
    /**
     * Primitive boolean: false until set, never null. Its accessors getIsFundTrustPrj and
     * setIsFundTrustPrj form a JavaBeans property named isFundTrustPrj, so a request parameter of
     * exactly that name binds to it.
     */
    private boolean isFundTrustPrj;
    private String isPayToPlatform;
    /**
     * Despite the flag-like name this is an Integer, null when unset, so comparisons must handle
     * null before unboxing.
     */
    private Integer isXPrj;
    private String manualChannel;
    private String payMemo;
    private BigDecimal realAmount;
    private Integer rechargeId;
    private String source;
    private Integer ticketId;
    private String xianxiaRechargeExplain;
    private String xianxiaRechargeNo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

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

    public String getApiId() {
        return apiId;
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

    public String getIsRepayFreeze() {
        return isRepayFreeze;
    }

    public void setIsRepayFreeze(String isRepayFreeze) {
        this.isRepayFreeze = isRepayFreeze;
    }

    public Integer getCashId() {
        return cashId;
    }

    public void setCashId(Integer cashId) {
        this.cashId = cashId;
    }

    public BigDecimal getChgAmount() {
        return chgAmount;
    }

    public void setChgAmount(BigDecimal chgAmount) {
        this.chgAmount = chgAmount;
    }

    /**
     * Returns whatever the shared JSON utility writes for this whole bean, in place of Object's
     * default class-and-hash text. The format of a logged PayBean is therefore set by
     * SimpleJsonUtil, not by any field list kept here.
     */
    @Override
    public String toString() {
        return SimpleJsonUtil.getSimpleJsonUtilIns()
            .writeValueAsString(this);
    }

    public Integer getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(Integer payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getIsCallBack() {
        return isCallBack;
    }

    public void setIsCallBack(String isCallBack) {
        this.isCallBack = isCallBack;
    }

    public Integer getPrjOrderId() {
        return prjOrderId;
    }

    public void setPrjOrderId(Integer prjOrderId) {
        this.prjOrderId = prjOrderId;
    }

    public String getIsIncrFreeTixianTimes() {
        return isIncrFreeTixianTimes;
    }

    public void setIsIncrFreeTixianTimes(String isIncrFreeTixianTimes) {
        this.isIncrFreeTixianTimes = isIncrFreeTixianTimes;
    }

    public Integer getFreezeTimeSec() {
        return freezeTimeSec;
    }

    public void setFreezeTimeSec(Integer freezeTimeSec) {
        this.freezeTimeSec = freezeTimeSec;
    }

    public Integer getPrjId() {
        return prjId;
    }

    public void setPrjId(Integer prjId) {
        this.prjId = prjId;
    }

    public String getIsPrjPay() {
        return isPrjPay;
    }

    public void setIsPrjPay(String isPrjPay) {
        this.isPrjPay = isPrjPay;
    }

    public BigDecimal getCashout() {
        return cashout;
    }

    public void setCashout(BigDecimal cashout) {
        this.cashout = cashout;
    }

    public int getFiPrjOrderCnt() {
        return fiPrjOrderCnt;
    }

    public void setFiPrjOrderCnt(int fiPrjOrderCnt) {
        this.fiPrjOrderCnt = fiPrjOrderCnt;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public int getFoundAccountId() {
        return foundAccountId;
    }

    public void setFoundAccountId(int foundAccountId) {
        this.foundAccountId = foundAccountId;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public String getBankPayNo() {
        return bankPayNo;
    }

    public void setBankPayNo(String bankPayNo) {
        this.bankPayNo = bankPayNo;
    }

    public Integer getDealId() {
        return dealId;
    }

    public void setDealId(Integer dealId) {
        this.dealId = dealId;
    }

    public String getPrjType() {
        return prjType;
    }

    public void setPrjType(String prjType) {
        this.prjType = prjType;
    }

    public BigDecimal getAdvisorFee() {
        return advisorFee;
    }

    public void setAdvisorFee(BigDecimal advisorFee) {
        this.advisorFee = advisorFee;
    }

    public String getAdvisorFeeUid() {
        return advisorFeeUid;
    }

    public void setAdvisorFeeUid(String advisorFeeUid) {
        this.advisorFeeUid = advisorFeeUid;
    }

    public BigDecimal getGuaranteeFee() {
        return guaranteeFee;
    }

    public void setGuaranteeFee(BigDecimal guaranteeFee) {
        this.guaranteeFee = guaranteeFee;
    }

    public String getGuaranteeFeeUid() {
        return guaranteeFeeUid;
    }

    public void setGuaranteeFeeUid(String guaranteeFeeUid) {
        this.guaranteeFeeUid = guaranteeFeeUid;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getSubBank() {
        return subBank;
    }

    public void setSubBank(String subBank) {
        this.subBank = subBank;
    }

    public Integer getCashoutApplyId() {
        return cashoutApplyId;
    }

    public void setCashoutApplyId(Integer cashoutApplyId) {
        this.cashoutApplyId = cashoutApplyId;
    }

    public String getCashoutType() {
        return cashoutType;
    }

    public void setCashoutType(String cashoutType) {
        this.cashoutType = cashoutType;
    }

    public String getCostSaving() {
        return costSaving;
    }

    public void setCostSaving(String costSaving) {
        this.costSaving = costSaving;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getDealReason() {
        return dealReason;
    }

    public void setDealReason(String dealReason) {
        this.dealReason = dealReason;
    }

    public Byte getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(Byte dealStatus) {
        this.dealStatus = dealStatus;
    }

    public Integer getDealUid() {
        return dealUid;
    }

    public void setDealUid(Integer dealUid) {
        this.dealUid = dealUid;
    }

    public String getFreeTimes() {
        return freeTimes;
    }

    public void setFreeTimes(String freeTimes) {
        this.freeTimes = freeTimes;
    }

    public String getFreeTixianTimes() {
        return freeTixianTimes;
    }

    public void setFreeTixianTimes(String freeTixianTimes) {
        this.freeTixianTimes = freeTixianTimes;
    }

    public String getIsChedaiFee() {
        return isChedaiFee;
    }

    public void setIsChedaiFee(String isChedaiFee) {
        this.isChedaiFee = isChedaiFee;
    }

    public boolean getIsFundTrustPrj() {
        return isFundTrustPrj;
    }

    public void setIsFundTrustPrj(boolean isFundTrustPrj) {
        this.isFundTrustPrj = isFundTrustPrj;
    }

    public String getIsPayToPlatform() {
        return isPayToPlatform;
    }

    public void setIsPayToPlatform(String isPayToPlatform) {
        this.isPayToPlatform = isPayToPlatform;
    }

    public Integer getIsXPrj() {
        return isXPrj;
    }

    public void setIsXPrj(Integer isXPrj) {
        this.isXPrj = isXPrj;
    }

    public String getManualChannel() {
        return manualChannel;
    }

    public void setManualChannel(String manualChannel) {
        this.manualChannel = manualChannel;
    }

    public String getPayMemo() {
        return payMemo;
    }

    public void setPayMemo(String payMemo) {
        this.payMemo = payMemo;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(BigDecimal realAmount) {
        this.realAmount = realAmount;
    }

    public Integer getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(Integer rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getTicketId() {
        return ticketId;
    }

    public void setTicketId(Integer ticketId) {
        this.ticketId = ticketId;
    }

    public String getXianxiaRechargeExplain() {
        return xianxiaRechargeExplain;
    }

    public void setXianxiaRechargeExplain(String xianxiaRechargeExplain) {
        this.xianxiaRechargeExplain = xianxiaRechargeExplain;
    }

    public String getXianxiaRechargeNo() {
        return xianxiaRechargeNo;
    }

    public void setXianxiaRechargeNo(String xianxiaRechargeNo) {
        this.xianxiaRechargeNo = xianxiaRechargeNo;
    }

}
