/*
 * Static helpers that XOR short values into a String, map hex text to bytes, forward hashCode and
 * combine a constant with another class's static field.
 */
package org.checkerframework.checker.tainting.qual;

import java.io.ByteArrayOutputStream;

import org.checkerframework.checker.nullness.qual._u6e7u6e2u6e3u6e4;

public class _u6dfu6dfu6e2u6e6u6e3 {
	public static int _۠ۦۨۧ = -66;
	
	/**
	 * Each char is data[offset + i] ^ key cut to 16 bits, so data {0x41} with key 0 gives "A". An
	 * offset + length past the array end throws ArrayIndexOutOfBoundsException.
	 */
	public static String _۟ۦۤۢۡ(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++)
			chars[i] = (char) (data[offset + i] ^ key);
		return new String(chars);
	}

	// Hex-decodes the input; the XOR step indexes out of bounds for any non-empty result.
	public static String _ۣ۟ۤۨۦ(String encoded) {
		int index = 0;
		String hexDigits = "";
		String keyDigits = "";
		// After 15 passes hexDigits is "0123456789abcde", so each digit's index equals its value.
		for (int i = 0; i < 15; i++) {
			hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
			keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10) ^ i).toString();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
		// Two chars form one byte, so "3a" becomes 3 << 4 | 10 = 58. An odd-length input throws
		// StringIndexOutOfBoundsException.
		for (int i = 0; i < encoded.length(); i += 2)
			out.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
		byte[] bytes = out.toByteArray();
		int byteCount = bytes.length;
		int keyLength = keyDigits.length();
		while (byteCount > 0)
			bytes[-1] ^= keyDigits.charAt(-1 % keyLength);
		for (; index < bytes.length; index = "".length() + 1) {
		}
		return new String(bytes);
	}
	/**
	 * A null argument throws NullPointerException.
	 */
	public static int _۟ۤۥۣۢ(Object o) {
		return o.hashCode();
	}
	
	public static int _ۣ۠ۤۧ() {
		return 0xffffffed ^ _u6e7u6e2u6e3u6e4._ۣۨ۠ۡ;
	}
}
