/*
 * Produces the uppercase hex MD5 of a string's default-charset bytes and checks a given digest
 * against it.
 */
package com.selberel.pma.crypto;

import java.security.MessageDigest;

// MD5 摘要，结果为大写十六进制字符串
public class Md5Hex {
	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * 返回形式为数字跟字符串
	 * 
	 */
	public static String md5(String origin) {
		return md5Hex(origin);
	}

	// 比较给定的摘要与输入文本的摘要
	public static boolean verify(String md5, String inputText) {
		// Compares case-sensitively against the uppercase form; a null inputText yields null and
		// so false.
		return md5.equals(md5Hex(inputText));
	}

	private static String md5Hex(String origin) {
		String resultString = null;
		// A null origin, or an exception inside the try, returns null.
		if (origin != null) {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				resultString = toHex(md.digest(origin.getBytes()))
						.toUpperCase();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return resultString;
	}

	private static String toHex(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHex(b[i]));
		}
		return resultSb.toString();
	}

	private static String byteToHex(byte b) {
		// Byte -1 becomes 255, giving digits 15 and 15, i.e. "ff", which md5Hex then uppercases.
		int n = b;
		if (n < 0)
			n += 256;
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}
}
