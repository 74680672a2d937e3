/*
 * Holds one user's account state as a mutable bean: BigDecimal balances, Integer counters, Byte
 * flags, two pay password strings and Joda creation and modification times, each behind a plain
 * getter and setter. No method computes, validates or links one field to another, so any rule such
 * as one balance never exceeding another must be kept by the code that reads and writes this
 * object. Both String setters trim surrounding whitespace and let null through, while every other
 * setter stores its argument unchanged.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import org.joda.time.DateTime;

/**用户主账户
 */
public class FiUserAccount {
    /**
     * Integer key of the account; it stays null until setUid runs, because the class has only the
     * implicit no-argument constructor.
     */
    private Integer uid;

    private String payPassword;

    private String payPasswordMobile;

    private Byte isMerchant;

    /**
     * Money fields are BigDecimal, so amounts keep their exact decimal scale; BigDecimal is
     * immutable, so a caller keeping the same instance cannot alter the value held here.
     */
    private BigDecimal amount;

    private BigDecimal amountx;

    private BigDecimal rewardMoney;

    private BigDecimal investRewardMoney;

    private BigDecimal couponMoney;

    private BigDecimal buyFreezeMoney;

    private BigDecimal buyFreezeMoneyx;

    private BigDecimal zsBuyFreezeMoney;

    private BigDecimal cashFreezeMoney;

    private BigDecimal repayFreezeMoney;

    private BigDecimal repayFreeezeCache;

    private BigDecimal freeMoney;

    private BigDecimal freezeFreeMoney;

    /**
     * Counters are Integer rather than int, so an unset counter reads as null, not 0, and unboxing
     * it directly throws a NullPointerException.
     */
    private Integer freeTimes;

    private BigDecimal willPrincipal;

    private BigDecimal willProfit;

    private BigDecimal profit;

    private BigDecimal capital;

    private Integer rewardCashoutTimes;

    private BigDecimal cumuRechargeMoney;

    private Integer cumuCashoutTimes;

    private Integer freeTixianTimes;

    /**
     * Stored as a Byte, so it holds -128 to 127; the class gives no meaning to any value and
     * accepts any of them.
     */
    private Byte status;

    private DateTime ctime;

    private DateTime mtime;

    /**
     * Only stored and returned; no method here increments it, so any change must come through
     * setVersion.
     */
    private Integer version;

    private BigDecimal zsAmount;

    private BigDecimal zsRewardMoney;

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        // Trimming happens on write, so " ab " is stored as "ab" and the getter returns the
        // trimmed form; null is stored as null rather than throwing.
        this.payPassword = payPassword == null ? null : payPassword.trim();
    }

    public String getPayPasswordMobile() {
        return payPasswordMobile;
    }

    public void setPayPasswordMobile(String payPasswordMobile) {
        // Same trim-or-null rule as setPayPassword; the two password fields are set independently
        // and nothing keeps them in step.
        this.payPasswordMobile = payPasswordMobile == null ? null : payPasswordMobile.trim();
    }

    public Byte getIsMerchant() {
        return isMerchant;
    }

    public void setIsMerchant(Byte isMerchant) {
        this.isMerchant = isMerchant;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        // No null or sign check, so a negative or null amount is stored as given; the same holds
        // for every BigDecimal setter in this class.
        this.amount = amount;
    }

    public BigDecimal getAmountx() {
        return amountx;
    }

    public void setAmountx(BigDecimal amountx) {
        this.amountx = amountx;
    }

    public BigDecimal getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(BigDecimal rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public BigDecimal getInvestRewardMoney() {
        return investRewardMoney;
    }

    public void setInvestRewardMoney(BigDecimal investRewardMoney) {
        this.investRewardMoney = investRewardMoney;
    }

    public BigDecimal getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(BigDecimal couponMoney) {
        this.couponMoney = couponMoney;
    }

    public BigDecimal getBuyFreezeMoney() {
        return buyFreezeMoney;
    }

    public void setBuyFreezeMoney(BigDecimal buyFreezeMoney) {
        this.buyFreezeMoney = buyFreezeMoney;
    }

    public BigDecimal getBuyFreezeMoneyx() {
        return buyFreezeMoneyx;
    }

    public void setBuyFreezeMoneyx(BigDecimal buyFreezeMoneyx) {
        this.buyFreezeMoneyx = buyFreezeMoneyx;
    }

    public BigDecimal getZsBuyFreezeMoney() {
        return zsBuyFreezeMoney;
    }

    public void setZsBuyFreezeMoney(BigDecimal zsBuyFreezeMoney) {
        this.zsBuyFreezeMoney = zsBuyFreezeMoney;
    }

    public BigDecimal getCashFreezeMoney() {
        return cashFreezeMoney;
    }

    public void setCashFreezeMoney(BigDecimal cashFreezeMoney) {
        this.cashFreezeMoney = cashFreezeMoney;
    }

    public BigDecimal getRepayFreezeMoney() {
        return repayFreezeMoney;
    }

    public void setRepayFreezeMoney(BigDecimal repayFreezeMoney) {
        this.repayFreezeMoney = repayFreezeMoney;
    }

    public BigDecimal getRepayFreeezeCache() {
        return repayFreeezeCache;
    }

    public void setRepayFreeezeCache(BigDecimal repayFreeezeCache) {
        this.repayFreeezeCache = repayFreeezeCache;
    }

    public BigDecimal getFreeMoney() {
        return freeMoney;
    }

    public void setFreeMoney(BigDecimal freeMoney) {
        this.freeMoney = freeMoney;
    }

    public BigDecimal getFreezeFreeMoney() {
        return freezeFreeMoney;
    }

    public void setFreezeFreeMoney(BigDecimal freezeFreeMoney) {
        this.freezeFreeMoney = freezeFreeMoney;
    }

    public Integer getFreeTimes() {
        return freeTimes;
    }

    public void setFreeTimes(Integer freeTimes) {
        // A negative or null count is accepted here, since no range check is made.
        this.freeTimes = freeTimes;
    }

    public BigDecimal getWillPrincipal() {
        return willPrincipal;
    }

    public void setWillPrincipal(BigDecimal willPrincipal) {
        this.willPrincipal = willPrincipal;
    }

    public BigDecimal getWillProfit() {
        return willProfit;
    }

    public void setWillProfit(BigDecimal willProfit) {
        this.willProfit = willProfit;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    public BigDecimal getCapital() {
        return capital;
    }

    public void setCapital(BigDecimal capital) {
        this.capital = capital;
    }

    public Integer getRewardCashoutTimes() {
        return rewardCashoutTimes;
    }

    public void setRewardCashoutTimes(Integer rewardCashoutTimes) {
        this.rewardCashoutTimes = rewardCashoutTimes;
    }

    public BigDecimal getCumuRechargeMoney() {
        return cumuRechargeMoney;
    }

    public void setCumuRechargeMoney(BigDecimal cumuRechargeMoney) {
        this.cumuRechargeMoney = cumuRechargeMoney;
    }

    public Integer getCumuCashoutTimes() {
        return cumuCashoutTimes;
    }

    public void setCumuCashoutTimes(Integer cumuCashoutTimes) {
        this.cumuCashoutTimes = cumuCashoutTimes;
    }

    public Integer getFreeTixianTimes() {
        return freeTixianTimes;
    }

    public void setFreeTixianTimes(Integer freeTixianTimes) {
        this.freeTixianTimes = freeTixianTimes;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public DateTime getCtime() {
        return ctime;
    }

    public void setCtime(DateTime ctime) {
        // Joda DateTime is immutable, so keeping the caller's reference is enough; nothing here
        // sets ctime or mtime automatically.
        this.ctime = ctime;
    }

    public DateTime getMtime() {
        return mtime;
    }

    public void setMtime(DateTime mtime) {
        this.mtime = mtime;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        // Replaces the value outright instead of comparing it with the current one.
        this.version = version;
    }

	public BigDecimal getZsAmount() {
		return zsAmount;
	}

	public void setZsAmount(BigDecimal zsAmount) {
		// Independent of amount: setting one balance field never changes another.
		this.zsAmount = zsAmount;
	}

	public BigDecimal getZsRewardMoney() {
		return zsRewardMoney;
	}

	public void setZsRewardMoney(BigDecimal zsRewardMoney) {
		this.zsRewardMoney = zsRewardMoney;
	}
    
}
