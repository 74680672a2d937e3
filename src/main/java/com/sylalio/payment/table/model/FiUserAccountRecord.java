/*
 * Describes one change to a user's balances as a mutable bean: what caused it (uid, recordNo,
 * objType and objId, merchantId, fromUser and toUser, ticketId, cashId, payOrderId), an inOrOut
 * flag, the changeAmount, and a from/to pair for each balance. The pairs cover most FiUserAccount
 * balances (all except willPrincipal, willProfit and repayFreeezeCache), and also four Zs moneys
 * that FiUserAccount has no field for: recharging, repaying, moving and moving reward. Nothing
 * here derives a to value from a from value and changeAmount, so whoever fills the record must
 * keep them consistent. The four String setters trim and let null through; every other setter
 * stores its argument as given.
 */
package com.sylalio.payment.table.model;

import java.math.BigDecimal;

import org.joda.time.DateTime;

public class FiUserAccountRecord {
    
	/**
	 * Integer so a record not yet assigned an id reads as null.
	 */
	private Integer id;

    private Integer uid;

    /**
     * Kept trimmed by setRecordNo; no format or uniqueness check is made here.
     */
    private String recordNo;

    private String objType;

    /**
     * Read together with objType; either can be set without the other.
     */
    private Integer objId;
    
    private Integer merchantId;

    private Integer toUser;

    private Integer fromUser;

    /**
     * Byte flag whose values this class never interprets; any value from -128 to 127 is accepted.
     */
    private Byte inOrOut;

    /**
     * Set independently of the from/to pairs: with fromAmount 100.00 and toAmount 70.00, a
     * changeAmount of 5.00 is still accepted, because nothing compares them.
     */
    private BigDecimal changeAmount;

    /**
     * Each from/to pair is two separate fields, so setting only one side leaves the other null
     * until its own setter runs.
     */
    private BigDecimal fromAmount;

    private BigDecimal toAmount;
    
    private BigDecimal fromAmountx;

    private BigDecimal toAmountx;
    
    private BigDecimal fromZsAmount;

    private BigDecimal toZsAmount;
    
    private BigDecimal fromRewardMoney;
    
    private BigDecimal toRewardMoney;
    
    private BigDecimal fromZsRewardMoney;

    private BigDecimal toZsRewardMoney;

    private BigDecimal fromInvestRewardMoney;
    
    private BigDecimal toInvestRewardMoney;
    
    private BigDecimal fromCouponMoney;
    
    private BigDecimal toCouponMoney;
    
    private BigDecimal fromBuyFreezeMoney;
    
    private BigDecimal toBuyFreezeMoney;
    
    private BigDecimal fromBuyFreezeMoneyx;
    
    private BigDecimal toBuyFreezeMoneyx;
    
    private BigDecimal fromCashFreezeMoney;
    
    private BigDecimal toCashFreezeMoney;
    
    private BigDecimal fromRepayFreezeMoney;
    
    private BigDecimal toRepayFreezeMoney;
    
    private BigDecimal fromProfit;
    
    private BigDecimal toProfit;
    
    private BigDecimal fromCapital;
    
    private BigDecimal toCapital;
    
    /**
     * These two are Integer counts rather than BigDecimal amounts, matching freeTimes on the
     * account.
     */
    private Integer fromFreeTimes;
    
    private Integer toFreeTimes;
    
    private BigDecimal fromFreeMoney;
    
    private BigDecimal toFreeMoney;
    
    private BigDecimal fromFreezeFreeMoney;
    
    private BigDecimal toFreezeFreeMoney;
    
    /**
     * No field on FiUserAccount matches this pair or the later Zs recharging, repaying, moving and
     * moving reward pairs, so their values cannot be copied from an account bean.
     */
    private BigDecimal fromZsRechargingMoney;
    
    private BigDecimal toZsRechargingMoney;
    
    private BigDecimal fromZsRepayingMoney;
    
    private BigDecimal toZsRepayingMoney;
    
    private BigDecimal fromZsBuyFreezeMoney;
    
    private BigDecimal toZsBuyFreezeMoney;
    
    private BigDecimal fromZsMovingMoney;
    
    private BigDecimal toZsMovingMoney;
    
    private BigDecimal fromZsMovingRewardMoney;
    
    private BigDecimal toZsMovingRewardMoney;

    /**
     * The only primitive field, so a new record reads 0 here, never null, unlike every other
     * field, which starts as null.
     */
    private int isZs;
    
    private String adesc;

    private String remark;

    /**
     * ticketId, cashId and payOrderId are separate optional links; any number of them may be set,
     * and the class does not require exactly one.
     */
    private Integer ticketId;
    
    private Integer cashId;
    
    private Integer payOrderId;

    private DateTime ctime;

    private DateTime mtime;

    
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        // For example, " R1 " is stored as "R1"; a null argument is stored as null rather than
        // throwing.
        this.recordNo = recordNo == null ? null : recordNo.trim();
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        // Same trim-or-null rule as setRecordNo.
        this.objType = objType == null ? null : objType.trim();
    }

    public Integer getObjId() {
        return objId;
    }

    public void setObjId(Integer objId) {
        this.objId = objId;
    }
    
    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getToUser() {
        return toUser;
    }

    public void setToUser(Integer toUser) {
        this.toUser = toUser;
    }

    public Integer getFromUser() {
        return fromUser;
    }

    public void setFromUser(Integer fromUser) {
        this.fromUser = fromUser;
    }

    public Byte getInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(Byte inOrOut) {
        this.inOrOut = inOrOut;
    }

    public BigDecimal getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(BigDecimal changeAmount) {
        this.changeAmount = changeAmount;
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

    public String getAdesc() {
        return adesc;
    }

    public void setAdesc(String adesc) {
        // Trims like the other String setters, so the getter never returns leading or trailing
        // whitespace unless the field was set another way.
        this.adesc = adesc == null ? null : adesc.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // Trim-or-null, as in setAdesc.
        this.remark = remark == null ? null : remark.trim();
    }

    public Integer getTicketId() {
        return ticketId;
    }

    public void setTicketId(Integer ticketId) {
        this.ticketId = ticketId;
    }

    public Integer getCashId() {
        return cashId;
    }

    public void setCashId(Integer cashId) {
        this.cashId = cashId;
    }
    
    public Integer getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(Integer payOrderId) {
        this.payOrderId = payOrderId;
    }

    public DateTime getCtime() {
        return ctime;
    }

    public void setCtime(DateTime ctime) {
        // Joda DateTime is immutable, so keeping the caller's instance is enough; neither ctime
        // nor mtime is filled in automatically.
        this.ctime = ctime;
    }

    public DateTime getMtime() {
        return mtime;
    }

    public void setMtime(DateTime mtime) {
        this.mtime = mtime;
    }

	public BigDecimal getFromZsRechargingMoney() {
		return fromZsRechargingMoney;
	}

	public void setFromZsRechargingMoney(BigDecimal fromZsRechargingMoney) {
		// Like the other Zs setters, this changes only its own field; the matching to value must
		// be set separately.
		this.fromZsRechargingMoney = fromZsRechargingMoney;
	}

	public BigDecimal getToZsRechargingMoney() {
		return toZsRechargingMoney;
	}

	public void setToZsRechargingMoney(BigDecimal toZsRechargingMoney) {
		this.toZsRechargingMoney = toZsRechargingMoney;
	}

	public BigDecimal getFromZsRepayingMoney() {
		return fromZsRepayingMoney;
	}

	public void setFromZsRepayingMoney(BigDecimal fromZsRepayingMoney) {
		this.fromZsRepayingMoney = fromZsRepayingMoney;
	}

	public BigDecimal getToZsRepayingMoney() {
		return toZsRepayingMoney;
	}

	public void setToZsRepayingMoney(BigDecimal toZsRepayingMoney) {
		this.toZsRepayingMoney = toZsRepayingMoney;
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

	public BigDecimal getFromZsMovingMoney() {
		return fromZsMovingMoney;
	}

	public void setFromZsMovingMoney(BigDecimal fromZsMovingMoney) {
		this.fromZsMovingMoney = fromZsMovingMoney;
	}

	public BigDecimal getToZsMovingMoney() {
		return toZsMovingMoney;
	}

	public void setToZsMovingMoney(BigDecimal toZsMovingMoney) {
		this.toZsMovingMoney = toZsMovingMoney;
	}

	public BigDecimal getFromZsMovingRewardMoney() {
		return fromZsMovingRewardMoney;
	}

	public void setFromZsMovingRewardMoney(BigDecimal fromZsMovingRewardMoney) {
		this.fromZsMovingRewardMoney = fromZsMovingRewardMoney;
	}

	public BigDecimal getToZsMovingRewardMoney() {
		return toZsMovingRewardMoney;
	}

	public void setToZsMovingRewardMoney(BigDecimal toZsMovingRewardMoney) {
		this.toZsMovingRewardMoney = toZsMovingRewardMoney;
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

	public int getIsZs() {
		// Returns int, so callers get 0 for a record whose flag was never set.
		return isZs;
	}

	/**
	 * Takes a primitive int, so passing a null Integer throws a NullPointerException when Java
	 * unboxes it, before this method runs.
	 */
	public void setIsZs(int isZs) {
		this.isZs = isZs;
	}
}
