/*
 * Static helpers. These XOR a short-array slice into text with a key, derive an int from a
 * constant and another class's field, and return an object's hash code. A fourth reads hex text
 * into bytes alongside a key made from random digits.
 */
package kotlin.internal.jdk8;

import java.io.ByteArrayOutputStream;

import kotlin.collections.unsigned._u6dfu6dfu6e1u6dfu6e0;

public class _u6e7u6dfu6e8u6e0 {

  public static int _۟ۧ۠ۤ۠ = -10;

  /**
   * Each of the k elements from index i is XORed with key and truncated to a char. With key 5, an
   * element of 100 becomes 97, the char a. A negative k throws NegativeArraySizeException.
   */
  public static String _ۣ۟۠ۧ(short[] cs, int i, int k, int key) {
    char[] r = new char[k];
    for (int index = 0; index < k; index++) {
      r[index] = (char) (cs[i + index] ^ key);
    }
    return new String(r);
  }

  /**
   * The other class's field is read on each call rather than cached.
   */
  public static int _۟ۢۡۨۡ() {
    return (62 ^ _u6dfu6dfu6e1u6dfu6e0._۟ۡۦۨ۠);
  }
  public static String _ۣ۟۟ۨۢ(String str) {
		String str1 = "";
		String key = "";
		// str1 ends as "0123456789abcde". key grows by one or two decimal digits per index, e.g.
		// index 12 XOR 1 appends "13".
		for (int index = 0; index < 15; index++) {
			str1 += Integer.toHexString(index);
			key += index ^ (int) (Math.random() * 10);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
		for (int a = 0; a < str.length(); a += 2) {
			// The high nibble comes from the even-position char and the low nibble from the next
			// one: "2b" gives 2 << 4 | 11 = 43.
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

  public static int _ۤۢۢۨ(Object obj) {
    return obj.hashCode();
  }
}
