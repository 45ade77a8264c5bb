/*
 * A string of spaces is neither null nor empty, so it counts as set.
 */
package com.welbera.util;

public class StringUtil {

	/**
	 * 字符串为null或空串时返回true
	 */
	public static boolean stringIsNull(String str) {
		return str == null || str.isEmpty();
	}
}
