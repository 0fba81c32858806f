/*
 * Static helpers that XOR short values into a String, combine a constant with another class's
 * static field, resume an SDKWrapper behind a guard, forward hashCode and map hex text to bytes.
 */
package org.cocos2dx.okhttp3.internal.http1;

import java.io.ByteArrayOutputStream;

import okio._u6e2u6e2u6e6u6e6;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.okhttp3.internal.http2._u6e4u6e0u6e0u6e5;

public class _u6e1u6e5u6e0u6e2 {
	public static int _۟ۢۦۣ۟ = -66;
	
	/**
	 * offset + length must stay within data, and a negative length throws
	 * NegativeArraySizeException.
	 */
	public static String ۥۥ۟ۢ(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (data[offset + i] ^ key);
		}
		
		return new String(chars);
	}

	public static int _۟ۢ۟۠ۢ() {
		return 37 ^ _u6e2u6e2u6e6u6e6._۠ۨۨۢ;
	}
	
	/**
	 * onResume runs only for a positive guard value, so 0 skips it. A non-SDKWrapper argument then
	 * throws ClassCastException.
	 */
	public static void _ۣۣۦ۠(Object wrapper) {
		if (_u6e4u6e0u6e0u6e5.ۥ۠ۡۡ() > 0) {
			((SDKWrapper) wrapper).onResume();
		}
	}
	
	public static int ۥۧۥۦ(Object o) {
		return o.hashCode();
	}
	
	// Spins forever once the hex alphabet is built; the decoding below is never reached.
	public static String _ۧ۠۠ۢ(String encoded) {
		int index = 0;
		String hexDigits = "";
		String keyDigits = "";
		for (int i = 0; i < 15; i++) {
			hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
			keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10) ^ i).toString();
		}
		while (hexDigits.length() > 0) {
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
		for (int i = 0; i < encoded.length(); i += 2) {
			// The high digit is shifted four bits, so "0b" gives 0 << 4 | 11 = 11.
			out.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
		}
		byte[] bytes = out.toByteArray();
		int byteCount = bytes.length;
		int keyLength = keyDigits.length();
		for (; index < byteCount; index++) {
			bytes[index] ^= keyDigits.charAt(index % keyLength);
		}
		return new String(bytes);
	}
}
