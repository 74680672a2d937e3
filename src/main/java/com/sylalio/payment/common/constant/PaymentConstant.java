/*
 * Central constants for the payment code: string type codes for ledger entries, boxed Byte status
 * codes, queue names and queue types, money field keys, and a few lookup lists and one map.
 * Everything is static, so nothing here needs an instance. Four static blocks fill the collections
 * when the class is first initialized. They run in source order, so each block reads constants
 * declared above it. A block that read a boxed constant declared below it would see null.
 */
package com.sylalio.payment.common.constant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentConstant {
	/**
	 * A comma is not a regex metacharacter, so this value can also go to String.split without
	 * escaping.
	 */
	public static final String DELIMITER = ",";

	/**
	 * Kept as a String, so it only matches string status values through equals, never the Byte
	 * STATUS_* codes below.
	 */
	public static final String STATUS_DIRECTPAY = "7";
	// -- 直付的订单前缀
	public final static String DIRECTPAY_ORDER_PREFIX = "ZFDD";
	// -- 记账的记录编号前缀
	public final static String RECORD_NO_PREFIX = "ACR";
	// 队列记录编号前缀
	public final static String QUE_ID_PREFIX = "QUE";
	// 线下线上资金流向
	public static final Byte IN = 1;

	public static final Byte OUT = 2;
	// -- 线下支付失败
	public final static String FAILTURE_STATUS = "0";

	// -- 线下支付成功
	public final static String SUCCESS_STATUS = "1";
	// 马上付的默认apiid
	public static final String DEFAULT_API_ID = "1";

	public static final Byte STATUS_FREEZE = 2;

	/**
	 * STATUS_FORCEOUT also holds 3, so a stored 3 matches both constants and only the calling
	 * context tells them apart.
	 */
	public static final Byte STATUS_PAID = 3;
	// 系统强制扣除的补偿类型
	public static final Byte STATUS_FORCEOUT = 3;

	// 魔术变量
	// 资金拆分类型
	public static final String TICKET_ID = "ticketId";
	/**
	 * These three keys name ids rather than amounts and are not put in CHANGE_FILED_LIST below.
	 */
	public static final String CASH_ID = "cashId";
	public static final String PAY_ORDER_ID = "payOrderId";
	public static final String AMOUNT = "amount";
	public static final String AMOUNTX = "amountx";
	public static final String ZS_AMOUNT = "zsAmount";
	public static final String REWARD_MONEY = "rewardMoney";
	public static final String ZS_REWARD_MONEY = "zsRewardMoney";
	public static final String INVEST_REWARD_MONEY = "investRewardMoney";// 投资奖励金
	public static final String COUPON_MONEY = "couponMoney";
	public static final String BUY_FREEZE_MONEY = "buyFreezeMoney";
	public static final String BUY_FREEZE_MONEYX = "buyFreezeMoneyx";
	public static final String ZS_BUY_FREEZE_MONEY = "zsBuyFreezeMoney";
	public static final String CASH_FREEZE_MONEY = "cashFreezeMoney";
	public static final String REPAY_FREEZE_MONEY = "repayFreezeMoney";
	public static final String PROFIT = "profit";
	public static final String CAPITAL = "capital";
	public static final String FREE_TIMES = "freeTimes";
	public static final String FREE_MONEY = "freeMoney";
	public static final String FREEZE_FREE_MONEY = "freezeFreeMoney";

	/**
	 * Holds 17 names in insertion order, the amount-like keys above plus the three free-money
	 * keys. contains() scans the list linearly with equals.
	 */
	public static final List<String> CHANGE_FILED_LIST = new ArrayList<String>();
	static {
		CHANGE_FILED_LIST.add(AMOUNT);
		CHANGE_FILED_LIST.add(AMOUNTX);
		CHANGE_FILED_LIST.add(ZS_AMOUNT);
		CHANGE_FILED_LIST.add(REWARD_MONEY);
		CHANGE_FILED_LIST.add(ZS_REWARD_MONEY);
		CHANGE_FILED_LIST.add(INVEST_REWARD_MONEY);
		CHANGE_FILED_LIST.add(COUPON_MONEY);
		CHANGE_FILED_LIST.add(BUY_FREEZE_MONEY);
		CHANGE_FILED_LIST.add(BUY_FREEZE_MONEYX);
		CHANGE_FILED_LIST.add(ZS_BUY_FREEZE_MONEY);
		CHANGE_FILED_LIST.add(CASH_FREEZE_MONEY);
		CHANGE_FILED_LIST.add(REPAY_FREEZE_MONEY);
		CHANGE_FILED_LIST.add(PROFIT);
		CHANGE_FILED_LIST.add(CAPITAL);

		CHANGE_FILED_LIST.add(FREE_TIMES);
		CHANGE_FILED_LIST.add(FREE_MONEY);
		CHANGE_FILED_LIST.add(FREEZE_FREE_MONEY);

	}

	// 线下充值类型（提现驳回)
	public static final String OBJ_TYPE_RAISINGINCOME = "81";

	public static final String OBJ_TYPE_MI_PAY = "20001";
	// 提现手续费
	public static final String OBJ_TYPE_SHOUXU = "12";
	// 第三方线下充值增加手续费
	public static final String OBJ_TYPE_OUT_SHOUXU = "13";

	/**
	 * All OBJ_TYPE codes are strings, so "20004" only matches by equals against another string,
	 * never a number.
	 */
	public static final String OBJ_TYPE_YQR_GUARANTEE = "20004";

	public static final String OBJ_TYPE_CKR_GUARANTEE = "20003";
	public static final String OBJ_TYPE_CKR_ADVISORFEE = "20005";
	// 投资(还款)
	public static final String OBJ_TYPE_REPAY = "6";
	// 线下充值 新订单
	public static final String OBJ_TYPE_REPAYRECHARGE = "3";
	// 保证金充值
	public static final String OBJ_TYPE_DEPOSITRECHARGE = "31";
	// 债务承接人充值
	public static final String OBJ_TYPE_ZRRECHARGE = "32";
	// 充值
	public static final String OBJ_TYPE_RECHARGE = "2";
	// 钱复享充值
	public static final String OBJ_TYPE_QFXRECHARGE = "21";
	// 快速投资退款
	public static final String OBJ_TYPE_ROLLOUT = "15";

	// 奖励提现
	public static final String OBJ_TYPE_REWARD_OUT = "10";
	// 奖励提现 101
	public static final String OBJ_TYPE_REWARD_CASHOUT = "101";
	// 奖励参与投资 102
	public static final String OBJ_TYPE_REWARD_INVEST = "102";
	// 注册赠送奖励免费金额 90002
	public static final String OBJ_TYPE_REWARDFREEMONEY = "90002";
	// 保证金冻结
	public static final String OBJ_TYPE_REPAY_FREEZE = "61";
	// 投资转账
	public static final String OBJ_TYPE_TRANSFER = "5";
	// 不可抵扣的线下充值-->提现手续费
	public static final String OBJ_TYPE_SHOUXU_SDT = "12002";
	// 网站支付
	public static final String OBJ_TYPE_PAY = "71";
	// 黄金宝支付 74
	public static final String OBJ_TYPE_PAY_X = "74";
	// 分配
	public static final String OBJ_TYPE_ALLOT = "14";
	// 奖励参与投资退还奖励 103
	public static final String OBJ_TYPE_REBACK = "103";

	// 提现结束
	public static final String OBJ_TYPE_CASHOUTPRJDONE = "403";
	// 提现结束
	public static final String OBJ_TYPE_CASHOUTDONE = "401";
	// 提现结束
	public static final String OBJ_TYPE_CASHOUTFAIL = "402";

	// 优惠券 赠送 17001
	public static final String OBJ_TYPE_ADD_COUPON = "17001";
	// 优惠券 每日过期 17003
	public static final String OBJ_TYPE_EXPIRE_COUPON = "17003";
	// 奖励提现退还 1013
	public static final String OBJ_TYPE_REWARD_CBACK = "1013";
	// 奖励投资退还 1023
	public static final String OBJ_TYPE_REWARD_IBACK = "1023";

	// 统计奖励明细
	public static final List<String> OBJ_TYPE_REWARD_SUM_LIST = new ArrayList<String>();
	static {
		// Six reward codes. OBJ_TYPE_REWARD_CASHOUT and OBJ_TYPE_REWARD_INVEST are also in
		// OBJ_TYPE_INVEST_SUM_LIST, so an entry of either type is counted by both lists.
		OBJ_TYPE_REWARD_SUM_LIST.add(OBJ_TYPE_REWARD_CASHOUT);
		OBJ_TYPE_REWARD_SUM_LIST.add(OBJ_TYPE_REWARD_INVEST);
		OBJ_TYPE_REWARD_SUM_LIST.add(OBJ_TYPE_ADD_COUPON);
		OBJ_TYPE_REWARD_SUM_LIST.add(OBJ_TYPE_EXPIRE_COUPON);
		OBJ_TYPE_REWARD_SUM_LIST.add(OBJ_TYPE_REWARD_CBACK);
		OBJ_TYPE_REWARD_SUM_LIST.add(OBJ_TYPE_REWARD_IBACK);
	}

	// 统计投资明细
	public static final List<String> OBJ_TYPE_INVEST_SUM_LIST = new ArrayList<String>();
	static {
		// Ten codes, entered in this order.
		OBJ_TYPE_INVEST_SUM_LIST.add(OBJ_TYPE_REPAY);
		OBJ_TYPE_INVEST_SUM_LIST.add(OBJ_TYPE_REPAY_FREEZE);
		OBJ_TYPE_INVEST_SUM_LIST.add(OBJ_TYPE_ROLLOUT);
		OBJ_TYPE_INVEST_SUM_LIST.add(OBJ_TYPE_RAISINGINCOME);
		OBJ_TYPE_INVEST_SUM_LIST.add(OBJ_TYPE_REWARD_CASHOUT);
		OBJ_TYPE_INVEST_SUM_LIST.add(OBJ_TYPE_REWARD_INVEST);
		OBJ_TYPE_INVEST_SUM_LIST.add(OBJ_TYPE_REWARDFREEMONEY);
		// Added as a literal; no constant in this class holds "90001", so searching for constant
		// names will not find this entry.
		OBJ_TYPE_INVEST_SUM_LIST.add("90001");
		OBJ_TYPE_INVEST_SUM_LIST.add(OBJ_TYPE_TRANSFER);
		OBJ_TYPE_INVEST_SUM_LIST.add(OBJ_TYPE_REBACK);
	}

	/*---------------------------支付系统间队列名称---------------------------*/
	public static final String INCOMING_QUEUE_NAME = "INCOMING_QUEUE";

	/**
	 * Same string as DEFAULT_API_ID and YES; equal values do not make these constants
	 * interchangeable in meaning.
	 */
	public static final String PLAT_ACCOUNT_ID = "1";

	/*---------------------------处理状态：1 未处理 2 已处理 ---------------------------*/
	public static final Byte JOB_STATUS_NO_PROCESS = 1;
	public static final Byte JOB_STATUS_COMPLETE = 2;
	/**
	 * The value 3 extends the 1/2 states named in the heading above.
	 */
	public static final Byte JOB_STATUS_MANUAL_PROCESS = 3;

	/*---------------------------队列入列状态：入列 1 未入列 0 ---------------------------*/
	public static final Byte JOB_NO_PUT = 0;
	public static final Byte JOB_PUTTED = 1;

	/**
	 * Same strings as SUCCESS_STATUS and FAILTURE_STATUS.
	 */
	public static final String YES = "1";
	public static final String NO = "0";

	/*---------------------------请求来源：1 电脑 2 手机短信 3 微信 4 网站手机wap ---------------------------*/
	public static final String REQUEST_FROM_PC = "1";
	public static final String REQUEST_FROM_MOBILE_PHONE = "2";
	public static final String REQUEST_FROM_WEIXING = "3";
	public static final String REQUEST_FROM_WAP = "4";

	// 提现手续费
	public static final BigDecimal CASHOUT_CASH_FEE = BigDecimal.valueOf(200);

	/**
	 * One declaration statement with twelve Byte constants, all within byte range.
	 * STATUS_SUCCESS_DEALING's 21 equals STATUS_QFX_SUCCESS below, and STATUS_CANCEL's 4 equals
	 * STATUS_TRACK.
	 */
	public static final Byte STATUS_TODO = 1, // 待处理
			STATUS_SUCCESS = 2, // 成功
			STATUS_FAILED = 3, // 失败
			STATUS_CANCEL = 4, // 撤消
			STATUS_DEALING = 5, // 处理中
			STATUS_MAC_TODO = 6, STATUS_MAC_DEALING = 7, // mac处理中
			STATUS_MAC_CUSTOM = 8,// 手动处理
			STATUS_SUCCESS_DEALING = 21, // -- 部分处理成功
			STATUS_FAILED_DEALING = 31, // -- 部分处理失败
			STATUS_MAC_CUSTOM_DEALING = 81,// 手动处理中
			STATUS_DEALING_TODO = 51,// 中间状态
			STATUS_TODO_DEALING = 11;// 中间状态

	public static final String XHH_MI_NO = "1234567889";
	// `fi_prj`.pay_way in: 2-标的投资期间随时回款
	public static final Short PAY_WAY_EVERY_DAY_IN_BIDING = 2;

	// `fi_prj`.pay_way in: 1-标满后回款
	public static final Short PAY_WAY_AFTER_FULL = 1;

	/**
	 * Lower-case literal; matching is case-sensitive with equals.
	 */
	public static final String REPAY_WAY_ENDATE = "endate";

	public static final String PRJ_TYPE_G = "G"; // 官标

	public static final Byte PRJ_CLASS_LICAI = 2; // 理财计划

	public static final String LIMIT_UNIT_DAY = "day";

	public static final String LIMIT_UNIT_MONTH = "month";

	/**
	 * Unlike "day" and "month", this value is upper case, so a lower-case "year" would not equal
	 * it.
	 */
	public static final String LIMIT_UNIT_YEAR = "YEAR";

	public static final String PRJ_TYPE_H = "H"; // 互助金

	/**
	 * A Byte status of 10, compared like the other Byte codes.
	 */
	public static final Byte PAY_ORDER_STATUS_ALLOT = 10; // 已经分配

	// 预算余额=可投资
	public static final String AMOUNT_TYPE_ONE = "1";
	// 预算余额=收益再投资
	public static final String AMOUNT_TYPE_TWO = "2";

	// 债务转让充值状态：`fi_prj_recharge_record`.status in: 3=扣款成功
	public static final Byte PRJ_RECHARGE_RECORD_STATUS_DEDUCT_SUCCESS = 3;

	// `fi_prj_order`.status in: 3=在投
	public static final Byte PRJ_ORDER_STATUS_PAY_SUCCESS = 3;

	// `fi_prj_order`.status in: 2=待满标
	public static final Byte PRJ_ORDER_STATUS_FREEZE = 2;

	// 债务转让标状态：`fi_prj_debt`.deal_status in: 1=待处理 2=处理成功 3=处理失败 0=待提交
	public static final Byte DEAL_STATUS_SUCCESS = 2;
	/**
	 * Pairs with DEAL_STATUS_SUCCESS; the pending states 0 and 1 from the comment above have no
	 * constants here.
	 */
	public static final Byte DEAL_STATUS_FAILED = 3;

	// -- 1 尚未申请使用
	// -- 2 已申请使用
	// -- 3 已使用
	// -- 4 已过期
	public static final Byte TICKET_STATUS_FINISHED = 2;

	/**
	 * STATUS_QFX_SUCCESS and STATUS_QFX_FINISHED are both 21, so a check against either accepts
	 * the same records.
	 */
	public static final Byte PRJ_DEPOSIT_STATUS_COLLECT = 1, // 待收取
			PRJ_DEPOSIT_STATUS_CUT = 2, // 已减免
			PRJ_BID_STATUS_FULL = 3, // 投标状态
			STATUS_TRACK = 4,
			STATUS_TRACK_DEALING = 41,
			// -- 21-成功
			// --41-追款中
			STATUS_QFX_SUCCESS = 21, STATUS_QFX_FINISHED = 21;

	/**
	 * Fee type codes as strings, declared together in one statement.
	 */
	public static final String FEE_PINGTAI_GUANLI = "1",// 平台管理费
			FEE_MUJI_ZHANYONG = "2", // 预留
			FEE_MUJI_BAOZHENG = "3";// 保证金

	/**
	 * Each *_CZ code is its base code with a leading minus sign, for example OBJ_TYPE_RECHARGE "2"
	 * and this "-2", OBJ_TYPE_DEPOSITRECHARGE "31" and "-31".
	 */
	public static final String OBJ_TYPE_RECHARGE_CZ = "-2";

	public static final String OBJ_TYPE_REPAYRECHARGE_CZ = "-3";

	public static final String OBJ_TYPE_DEPOSITRECHARGE_CZ = "-31";

	public static final String OBJ_TYPE_SHOUXU_SDT_CZ = "-12002";

	/**
	 * The bonus and coupon *_CZ codes have no positive counterpart among the constants in this
	 * class.
	 */
	public static final String OBJ_BONUS_IN_CZ = "-30001";

	public static final String OBJ_BONUS_OUT_CZ = "-30002";

	public static final String OBJ_COUPON_IN_CZ = "-40001";

	public static final String OBJ_COUPON_OUT_CZ = "-40002";

	/**
	 * Each QUE_NAME_* here holds the same string as the matching QUE_TYPE_* constant below, so
	 * either one compares equal.
	 */
	public static final String QUE_NAME_ORDER_PAY_CALL_BACK = "order_pay_call_back_queue";
	public static final String QUE_NAME_BONUS_PAY_CALL_BACK = "bonus_pay_call_back_queue";
	public static final String QUE_NAME_FULL_CUT_PAY_CALL_BACK = "full_cut_pay_call_back_queue";
	public static final String QUE_NAME_RECHARGE_RECORD_CALL_BACK = "recharge_record_call_back_queue";
	public static final String QUE_NAME_PRJ_PAY_CALL_BACK = "prj_pay_call_back_queue";
	public static final String QUE_NAME_CASH_APPLY_CALL_BACK = "cash_apply_call_back_queue";
	public static final String QUE_NAME_RECHARGE_APPLY_CALL_BACK = "recharge_apply_call_back_queue";
	public static final String QUE_NAME_DEAL_CARD_CASHOUT_CALL_BACK = "dealCardCashout_call_back_queue";
	public static final String QUE_NAME_DEAL_REWARD_VERIFY_CALL_BACK = "dealRewardVerify_call_back_queue";

	// que name
	public static final String QUEUE_NAME_PROCESS_ERROR = "error_process_pay_queue";
	/**
	 * Not repeated as a QUE_TYPE_* value; the matching type constant is
	 * QUE_TYPE_RECHARGE_RECORD_ERROR, which holds a different string.
	 */
	public static final String QUEUE_NAME_RECHARGE_RECORD_ERROR = "error_recharge_record_queue";

	/**
	 * Hyphenated names, unlike the underscore style of the callback queue names above.
	 */
	public static final String QUEUE_NAME_PAY = "xhh-pay-queue";
	public static final String QUEUE_NAME_COMMON_CALL_BACK = "xhh-callback-queue";
	public static final String QUE_NAME_FLUSHES_CALL_BACK = "flushes_call_back_queue";

	// que type
	public static final String QUE_TYPE_PROCESS_ERROR = "error_process_pay_queue";
	/**
	 * Same string as QUE_NAME_RECHARGE_APPLY_CALL_BACK.
	 */
	public static final String QUE_TYPE_RECHARGE_APPLY_CALL_BACK = "recharge_apply_call_back_queue";
	public static final String QUE_TYPE_PRJ_PAY_CALL_BACK = "prj_pay_call_back_queue";
	public static final String QUE_TYPE_CASH_APPLY_CALL_BACK = "cash_apply_call_back_queue";
	/**
	 * Differs from QUE_NAME_DEAL_REWARD_VERIFY_CALL_BACK's "dealRewardVerify_call_back_queue", so
	 * the name and the type for reward verification do not compare equal.
	 */
	public static final String QUE_TYPE_REWARD_VERIFY_CALL_BACK = "reward_verify_call_back_queue";

	public static final String QUE_TYPE_ORDER_PAY_CALL_BACK = "order_pay_call_back_queue";
	public static final String QUE_TYPE_BONUS_PAY_CALL_BACK = "bonus_pay_call_back_queue";
	public static final String QUE_TYPE_FULL_CUT_PAY_CALL_BACK = "full_cut_pay_call_back_queue";
	/**
	 * These type values are camelCase identifiers, not queue names.
	 */
	public static final String QUE_TYPE_CASHOUT_APPLY_USER_TAMOUNT = "fiUserCashoutTamount";
	public static final String QUE_TYPE_CASHOUT_APPLY_BANK_NO = "fiRechargeBankNo";

	public static final String QUE_TYPE_RECHARGE_ERROR_CHECK = "recharge_apply_callBackNotify";
	public static final String QUE_TYPE_RECHARGE_RECORD_ERROR = "updateXianxiaRechargeRecord";
	public static final String QUE_TYPE_RECHARGE_ERROR = "updateXianxiaRecharge";

	/**
	 * Matched exactly by equals, so the case of each value matters.
	 */
	public static final String QUEUE_TYPE_PROCESS_DATA_FROM_QUE = "processDataFromQue";
	public static final String QUEUE_TYPE_CASHOUT_DEAL_DATA_FROM_QUE = "deal";
	public static final String QUEUE_TYPE_CASHOUT_UPDATE_DATA_FROM_QUE = "updateCashoutApply";
	public static final String QUEUE_TYPE_RECHARGE_DATA_FROM_QUE = "recharge";

	/**
	 * Boxed Integer 3; compare with intValue() or equals, not with == against another boxed
	 * Integer.
	 */
	public static final Integer MAX_PROCESS_TIME = 3;// 最大处理次数

	/**
	 * String codes, so ordering with compareTo is lexicographic: processing "21" sorts before
	 * success "3" and fail "4", but after wait "2".
	 */
	public final static String QUE_STATUS_NO_INSERT = "1";
	public final static String QUE_STATUS_WAIT_PROCESS = "2";
	public final static String QUE_STATUS_PROCESSING = "21";
	public final static String QUE_STATUS_SUCESS = "3";
	public final static String QUE_STATUS_FAIL = "4";

	/**
	 * Mixed-case value "prjPAy"; any producer or consumer must use exactly this string, since
	 * equals is case-sensitive.
	 */
	public final static String QUEUE_OBJ_TYPE_PRJ_PAY = "prjPAy";
	public final static String QUEUE_OBJ_TYPE_CASHOUT = "cashout";
	public final static String QUEUE_OBJ_TYPE_XIAN_XIA_RECHARGE = "xianXiaRecharge";
	public final static String QUEUE_OBJ_TYPE_DEAL_CARD_CASHOUT = "carderDealCashout";
	public final static String QUEUE_OBJ_TYPE_DEAL_REWARD_VERIFY = "dealRewardVerify";
	public final static String QUEUE_OBJ_TYPE_FLUSHES = "flushes";

	/**
	 * Boxed Integer ids above 127, so Integer.valueOf may return different objects for the same
	 * number; compare them with equals, never ==.
	 */
	public static final Integer BAO_LEI = 10442;
	public static final Integer WU_CUN_LEI = 129673;
	public static final Integer WANG_DONG_CUN = 84702;
	public static final Integer BAO_WU_JUN = 10275;
	public static final Integer LU_HONG_WEN = 132998;
	public static final Integer HUANG_HAI_YE = 90598;
	public static final Integer LUO_HONG_MING = 123774;
	public static final Integer DUAN_KE = 42988;
	public static final Integer SHU_MI_CAI_FU = 589330;

	/**
	 * Filled with the nine ids declared above. contains() uses equals, so a boxed Integer with the
	 * same value matches even when it is a different object.
	 */
	public static final List<Integer> DISABLE_USER_ID_LIST = new ArrayList<Integer>();

	static {
		DISABLE_USER_ID_LIST.add(BAO_LEI);
		DISABLE_USER_ID_LIST.add(WU_CUN_LEI);
		DISABLE_USER_ID_LIST.add(WANG_DONG_CUN);
		DISABLE_USER_ID_LIST.add(BAO_WU_JUN);
		DISABLE_USER_ID_LIST.add(LU_HONG_WEN);
		DISABLE_USER_ID_LIST.add(HUANG_HAI_YE);
		DISABLE_USER_ID_LIST.add(LUO_HONG_MING);
		DISABLE_USER_ID_LIST.add(DUAN_KE);
		DISABLE_USER_ID_LIST.add(SHU_MI_CAI_FU);

	}

	/**
	 * HashMap keyed by upper-case bank codes. get returns null for any other code, including
	 * lower-case ones, and iteration order does not follow insertion order.
	 */
	public static final Map<String, String> CASHOUT_BANK = new HashMap<String, String>();

	static {
		CASHOUT_BANK.put("ICBC", "工商银行");
		CASHOUT_BANK.put("ABC", "农业银行");
		CASHOUT_BANK.put("CMB", "招商银行");
		CASHOUT_BANK.put("CCB", "建设银行");
		CASHOUT_BANK.put("BOC", "中国银行");
		CASHOUT_BANK.put("BOCOM", "交通银行");
	}
}
