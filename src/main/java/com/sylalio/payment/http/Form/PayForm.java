package com.sylalio.payment.http.Form;

import com.sylalio.framework.json.util.SimpleJsonUtil;

import java.math.BigDecimal;

public class PayForm {

    private boolean isRepayFreeze;
    private String uid;

    private String outOrderNo;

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
    private Integer cashId;
    private BigDecimal chgAmount;
    private BigDecimal cashout;
    private String queId;
    private Integer payOrderId;
    private BigDecimal fee;
    private String isCallBack;
    private Integer prjOrderId;
    private String isIncrFreeTixianTimes; // 是否增加免费提现次数 1/0
    private Integer freezeTimeSec;
    private Integer prjId;
    private String isPrjPay;
    private int fiPrjOrderCnt;
    private Integer tenantId;
    private int foundAccountId;
    private String bankPayNo;
    private Integer dealId;
    private String prjType;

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

    public boolean isRepayFreeze() {
        return isRepayFreeze;
    }

    public void setRepayFreeze(boolean isRepayFreeze) {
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

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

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

}
