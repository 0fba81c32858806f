/*
 * Static helpers that XOR short values into a String, map hex text to bytes, forward hashCode,
 * combine a constant with another class's static field, and hand a surface view to SDKWrapper
 * behind a guard.
 */
package org.checkerframework.checker.tainting.qual;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.io.ByteArrayOutputStream;

import kotlinx.coroutines.channels._u6dfu6e5u6e0u6e7u6e0;

import okhttp3.internal.publicsuffix._u6e8u6e0u6dfu6e7;

import org.cocos2dx.javascript.SDKWrapper;

public class u6e6u6e1u6e0u6e4 {
	public static int _ۣۣۤ = -97;
	/**
	 * Reads length elements from offset onward and maps each to (char) (data[offset + i] ^ key),
	 * so only the low 16 bits of the result survive.
	 */
	public static String _۟ۦۨۥ(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		
		for (int i = 0; i < length; i++)
			chars[i] = (char) (data[offset + i] ^ key);
		
		return new String(chars);
	}

	// Spins forever once the hex alphabet is built; the decoding below is never reached.
	public static String _۟ۤۥۣ۟(String encoded) {
		int index = 0;
		String hexDigits = "";
		String keyDigits = "";
		for (int i = 0; i < 15; i++) {
			hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
			// Each pass appends the decimal form of a random 0 to 9 value XORed with i, so
			// keyDigits differs between calls.
			keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10) ^ i).toString();
		}
		while (hexDigits.length() > 0) {
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
		for (int i = 0; i < encoded.length(); i += 2)
			out.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
		byte[] bytes = out.toByteArray();
		int byteCount = bytes.length;
		int keyLength = keyDigits.length();
		for (; index < byteCount; index++)
			bytes[index] ^= keyDigits.charAt(index % keyLength);
		return new String(bytes);
	}
	/**
	 * A null argument throws NullPointerException.
	 */
	public static int _۟۟ۧ۠ۤ(Object o) {
		return o.hashCode();
	}
	
	public static int _۟ۦۥۨۥ() {
		return 0xffffffa8 ^ _u6e8u6e0u6dfu6e7._ۨۥۣۤ;
	}
	
	/**
	 * The three arguments are cast only when the guard returns 0 or more. A mismatched type then
	 * throws ClassCastException.
	 */
	public static void _ۡ۠ۢۦ(Object wrapper, Object surfaceView, Object context) {
		if (_u6dfu6e5u6e0u6e7u6e0._ۣۣۡ۠() >= 0) {
			((SDKWrapper) wrapper).setGLSurfaceView((GLSurfaceView) surfaceView, (Context) context);
		}
	}
}
