/*
 * Converts bytes to standard Base64 text and back. encode packs each 3 input bytes into four 6-bit
 * alphabet indexes, pads a 1- or 2-byte tail with '=', and inserts a space after every 15 groups.
 * decode passes the text to decodeTo, which skips whitespace, rebuilds 24-bit groups with
 * decodeChar and writes the bytes to a ByteArrayOutputStream.
 */
package com.selberel.pma.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {
	private static final char[] alphabet = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz"
			+ "0123456789+/").toCharArray();

	public static String encode(byte[] binaryData) {
		int k = 0;
		StringBuffer retValue = new StringBuffer(binaryData.length * 3 / 2);
		int quantityCharactersWritten = 0;
		// Only whole 3-byte groups are handled here. k ends as the index just past the last one,
		// and stays 0 when the input is shorter than 3 bytes.
		for (int i = 0, max = binaryData.length - 3; i <= max; i += 3) {
			int b1 = binaryData[i] & 0xFF;
			int b2 = binaryData[i + 1] & 0xFF;
			int b3 = binaryData[i + 2] & 0xFF;
			// For bytes 'M','a','n' (77, 97, 110) val is 0x4D616E, giving indexes 19, 22, 5 and
			// 46, which print as "TWFu".
			int val = (b1 << 16) | (b2 << 8) | b3;
			retValue.append(alphabet[(val >> 18) & 0x3F]);
			retValue.append(alphabet[(val >> 12) & 0x3F]);
			retValue.append(alphabet[(val >> 6) & 0x3F]);
			retValue.append(alphabet[val & 0x3F]);
			k = i + 3;
			// line-up every 15 sets of 4 symbols
			if (quantityCharactersWritten >= 14) {
				// On the 15th group the counter is already 14, so a space follows every 60 output
				// characters; decodeTo skips these spaces.
				retValue.append(" ");
				quantityCharactersWritten = 0;
			} else {
				quantityCharactersWritten++;
			}
		}

		// Form last 1-2 groups.
		if (k == (binaryData.length - 2)) {
			// Two leftover bytes give 16 bits, written as three symbols plus one '='. With empty
			// input neither branch runs and the result is "".
			int b1 = binaryData[k] & 0xFF;
			int b2 = binaryData[k + 1] & 0xFF;
			int val = (b1 << 16) | (b2 << 8);
			retValue.append(alphabet[(val >> 18) & 0x3f]);
			retValue.append(alphabet[(val >> 12) & 0x3f]);
			retValue.append(alphabet[(val >> 6) & 0x3f]);
			retValue.append("=");
		} else if (k == (binaryData.length - 1)) {
			// One leftover byte gives two symbols and "==", e.g. byte 65 encodes as "QQ==".
			int b1 = binaryData[k] & 0xff;
			int val = b1 << 16;
			retValue.append(alphabet[(val >> 18) & 0x3f]);
			retValue.append(alphabet[(val >> 12) & 0x3f]);
			retValue.append("==");
		}
		return retValue.toString();
	}

	// BASE64解码
	private static int decodeChar(char value) {
		// Maps a symbol back to its 6-bit value. '=' yields 0 so padding adds no bits, and any
		// other character, whitespace included, throws RuntimeException.
		int decodedChar = 0;

		if (value >= 'A' && value <= 'Z') {
			decodedChar = value - 65; // ASCII A begins at 65
		} else if (value >= 'a' && value <= 'z') {
			decodedChar = 26 + value - 97; // ASCII a begins at 97
		} else if (value >= '0' && value <= '9') {
			decodedChar = 26 + 26 + value - 48; // ASCII 0's begin at 48
		} else {
			switch (value) {
			case '+':
				decodedChar = 62;
				break;

			case '=':
				decodedChar = 0;
				break;

			case '/':
				decodedChar = 63;
				break;

			default:
				throw new RuntimeException("unexpected code: " + value);
			}
		}

		return decodedChar;
	}

	public static byte[] decode(String encodedString) {
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		try {
			decodeTo(encodedString, bStream);
		} catch (IOException e) {
			throw new RuntimeException();
		}
		byte[] ret = bStream.toByteArray();

		try {
			bStream.close();
		} catch (IOException e) {
			System.err.println("Error while decoding BASE64: " + e.toString());
		}
		return ret;
	}

	// 将解码结果写入流
	private static void decodeTo(String encodedString, OutputStream bs) throws IOException {
		int i = 0;
		int len = encodedString.length();
		int character;
		while (true) {
			while (i < len && encodedString.charAt(i) <= ' ')
				i++;
			if (i == len)
				break;
			// Four symbols are read from i on, so after skipping, the text must come in full
			// groups of four or charAt throws StringIndexOutOfBoundsException.
			int tri = (decodeChar(encodedString.charAt(i)) << 18)
					+ (decodeChar(encodedString.charAt(i + 1)) << 12)
					+ (decodeChar(encodedString.charAt(i + 2)) << 6)
					+ (decodeChar(encodedString.charAt(i + 3)));
			character = (tri >> 16) & 255;
			bs.write(character);
			// Padding ends decoding: "QQ==" gives tri 0x410000, writes only byte 65, then stops at
			// the '=' in the third place.
			if (encodedString.charAt(i + 2) == '=')
				break;
			character = (tri >> 8) & 255;
			bs.write(character);
			if (encodedString.charAt(i + 3) == '=')
				break;
			character = tri & 255;
			bs.write(character);
			i += 4;
		}

	}
}
