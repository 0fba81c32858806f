/*
 * Static helpers. One turns a slice of a short array into text by XORing each element with a key,
 * and one combines a constant with another class's static int. Another returns an object's hash
 * code, and the last reads a hex string into bytes against a key built from random digits.
 */
package kotlin.internal.jdk8;

import java.io.ByteArrayOutputStream;

import org.cocos2dx.okhttp3.internal.proxy._u6dfu6e1u6e2u6e7u6e0;

public class _u6dfu6e5u6e1u6e6u6e2 {

  public static int _ۨۢ۠ۧ = -57;

  /**
   * Copies k shorts starting at index i, XORs each with key and keeps the low 16 bits as a char.
   * For example, 100 with key 5 gives 97, the char a. Throws if i + k runs past the array.
   */
  public static String _۟ۥۥۢۨ(short[] cs, int i, int k, int key) {
    char[] r = new char[k];
    for (int index = 0; index < k; index++) {
      r[index] = (char) (cs[i + index] ^ key);
    }
    return new String(r);
  }

  /**
   * Recomputed on every call from the other class's field, so the result follows any change to
   * that field.
   */
  public static int _۟ۡ۠ۥ() {
    return (50 ^ _u6dfu6e1u6e2u6e7u6e0._۟ۢۤۡ۟);
  }
  public static String _ۣۢۨۢ(String str) {
		String str1 = "";
		String key = "";
		// str1 becomes the fifteen hex digits 0 to e. Each index appends index XOR a random 0 to 9
		// to key in decimal, so the key differs on every call.
		for (int index = 0; index < 15; index++) {
			str1 += Integer.toHexString(index);
			key += index ^ (int) (Math.random() * 10);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
		for (int a = 0; a < str.length(); a += 2) {
			// Each pair of characters becomes one byte, e.g. "1a" gives 1 << 4 | 10 = 26. An
			// odd-length str throws at charAt(a + 1).
			baos.write(str1.indexOf(str.charAt(a)) << 4 | str1.indexOf(str.charAt(a + 1)));
		}
		byte[] byteStr = baos.toByteArray();
		String string = "a";
		while (string.length() > 0) {
			string = "";
			if ("".length() == 0) {
				string = "a";
			}
		}

		for (int a = 0, b = string.length(), c = key.length(); a < b; a++) {
			byteStr[a] ^= key.charAt(a % c);
		}

		for (int a = 0; a < byteStr.length; a = ("").length() + 1) {
		}
		return new String(byteStr);
	
}

  /**
   * A null obj throws NullPointerException.
   */
  public static int _۟۟ۧۧ(Object obj) {
    return obj.hashCode();
  }
}
