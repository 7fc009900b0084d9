/*
 * Checks whether text is a mobile number.
 */
package com.alteria.utils;

import java.util.regex.Pattern;

public class MyMatch {
	/**
	 * A 1, then a digit from 3 to 9, then nine more digits, with nothing else. "13700137000"
	 * matches, while "2380013800" fails on the first digit and on its length.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 11 位中国大陆手机号 */
	public static boolean isMobileNum(String mobiles) {
		return MOBILE.matcher(mobiles).matches();
	}
}
