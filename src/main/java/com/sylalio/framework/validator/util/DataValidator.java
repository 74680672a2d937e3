/*
 * Matches strings against fixed patterns: positive integers, non-negative integers, and 16 to 19
 * digit card numbers. Null always fails without reaching the matcher.
 */
package com.sylalio.framework.validator.util;

import java.util.regex.Pattern;

/**
 * 数据格式校验；金额以分为单位，为整数
 */
public class DataValidator {

	/** 正整数 */
	private static final Pattern NUM1 = Pattern.compile("^[1-9]\\d*$");

	/** 0或正整数 */
	private static final Pattern NUM3 = Pattern.compile("^(0|[1-9]\\d*)$");

	/** 16-19位数字 */
	private static final Pattern BANK_NO = Pattern.compile("^\\d{16,19}$");

	private DataValidator() {
	}

	public static boolean isNum1(String str) {
		// Leading zeros fail: "7" passes, while "07" and "0" fail.
		return str != null && NUM1.matcher(str).matches();
	}

	public static boolean isNum3(String str) {
		// "0" passes but "00" fails.
		return str != null && NUM3.matcher(str).matches();
	}

	public static boolean isBankNo(String str) {
		// Only 16 to 19 digits in total, so 15 digits or a number with spaces fails.
		return str != null && BANK_NO.matcher(str).matches();
	}
}
