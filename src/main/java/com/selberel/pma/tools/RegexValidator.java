package com.selberel.pma.tools;

import java.util.regex.Pattern;

public class RegexValidator {

	/**
	 * Checks for an e-mail address.
	 */
	public static boolean isEmail(String s) {
		// The ^ and $ anchors make find() match the whole string. The pattern is recompiled on
		// every call, and a null argument throws.
		return Pattern.compile("^[a-zA-Z0-9_\\.]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+$").matcher(s).find();
	}

	/**
	 * Checks for an 11-digit mobile number starting with 13, 15 or 18.
	 */
	public static boolean isMobileNumber(String s) {
		// Matches exactly 11 digits: a 1, then 3, 5 or 8, then nine more digits.
		return Pattern.compile("^1[358]{1}[0-9]{9}$").matcher(s).find();
	}

	/**
	 * Checks that the text consists only of Chinese characters, letters and digits.
	 */
	public static boolean isChineseLetterOrDigit(String s) {
		// The + requires at least one character, so an empty string fails.
		return Pattern.compile("^[\u4e00-\u9fa5A-Za-z0-9]+$").matcher(s).find();
	}
}
