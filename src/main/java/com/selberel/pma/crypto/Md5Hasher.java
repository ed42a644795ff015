/*
 * Returns the middle 16 hex characters, positions 8 to 23, of the lowercase MD5 of key's
 * default-charset bytes, and prints both the full and the shortened digest to standard output.
 */
package com.selberel.pma.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {

	public static String md5(String key){
		StringBuffer stringBuffer=null;
		try{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(key.getBytes());
			byte[] result = md.digest();
			stringBuffer = new StringBuffer("");
			for (int i = 0; i < result.length; i++) {
				int temp = result[i];
				// Shifts negative bytes into 0..255 and pads values below 16 with a zero so every
				// byte gives two digits.
				if (temp < 0) {
					temp += 256;
				}
				if (temp < 16) {
					stringBuffer.append("0");
				}
				stringBuffer.append(Integer.toHexString(temp));
			}
			System.out.println("result: " + stringBuffer.toString());
			System.out.println("result: " + stringBuffer.toString().substring(8, 24));
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
		return stringBuffer.toString().substring(8, 24);
	}
}
