/*
 * Converts between text and numeric wrapper types, treating blank input as null or zero, and tests
 * whether a number is present and above zero. It also builds random strings of uppercase letters
 * and digits. Every method is static; the only shared state is the random source.
 */
package com.sylalio.framework.bean.util;

import java.math.BigDecimal;
import java.security.SecureRandom;

import org.springframework.util.StringUtils;

/**
 * 数字转换工具：空值按约定转为 null 或 0，"有效"指非空且大于0
 */
public class DigitalUtil {

	/**
	 * Thirty-six characters (26 letters plus 10 digits), so each generated position has 36 equally
	 * likely values.
	 */
	private static final String CHARS_AND_NUMBERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private static final SecureRandom RANDOM = new SecureRandom();

	private DigitalUtil() {
	}

	public static Integer getIntegerVal(String str) {
		// Null, empty or whitespace-only text gives null. Otherwise the trimmed text is parsed, so
		// " 42 " gives 42 and "4x" throws NumberFormatException.
		return StringUtils.hasText(str) ? Integer.valueOf(str.trim()) : null;
	}

	public static Byte getByteVal(String str) {
		// Byte covers -128 to 127, so "200" throws NumberFormatException.
		return StringUtils.hasText(str) ? Byte.valueOf(str.trim()) : null;
	}

	/**
	 * 空串为0
	 */
	public static BigDecimal getBigDecimal(String str) {
		return StringUtils.hasText(str) ? new BigDecimal(str.trim()) : BigDecimal.ZERO;
	}

	public static String getStrFromBigDecimal(BigDecimal num) {
		// toPlainString avoids exponent form, so new BigDecimal("1E+3") gives "1000".
		return num == null ? null : num.toPlainString();
	}

	public static String getStrFromInt(Integer num) {
		return num == null ? null : num.toString();
	}

	public static BigDecimal getEffectiveBigDecimal(BigDecimal num) {
		return num == null ? BigDecimal.ZERO : num;
	}

	public static Integer getEffectiveInteger(Integer num) {
		return num == null ? Integer.valueOf(0) : num;
	}

	public static Byte getEffectiveByte(Byte num) {
		return num == null ? Byte.valueOf((byte) 0) : num;
	}

	public static boolean isEffectiveBigDecimal(BigDecimal num) {
		// compareTo ignores scale, so 0.00 is not effective while 0.01 is.
		return num != null && num.compareTo(BigDecimal.ZERO) > 0;
	}

	public static boolean isEffectiveInteger(Integer num) {
		return num != null && num > 0;
	}

	public static boolean isEffectiveByte(Byte num) {
		return num != null && num > 0;
	}

	/**
	 * 由大写字母与数字组成的随机串，长度不大于0时为空串
	 */
	public static String getCharAndNumr(int length) {
		StringBuilder sb = new StringBuilder();
		// A length of zero or less never enters the loop.
		for (int i = 0; i < length; i++) {
			sb.append(CHARS_AND_NUMBERS.charAt(RANDOM.nextInt(CHARS_AND_NUMBERS.length())));
		}
		return sb.toString();
	}
}
