/*
 * Four static helpers. One XOR-decodes a short-array slice into a String, and one XORs a constant
 * with another class's static int. One returns hashCode, and one parses hex character pairs into
 * bytes after building a random-digit key.
 */
package kotlin.jvm.optionals;

import java.io.ByteArrayOutputStream;

import kotlin.coroutines._u6e0u6e3u6e4u6e6;

public class _u6dfu6e2u6dfu6e8u6e5 {

  public static int _۟ۤۢۧ = -32;

  /**
   * For each position up to k, cs[i + index] is XORed with key and cast to char. With key 5, the
   * element 100 becomes 'a' (97). Indexes past the array end throw.
   */
  public static String _ۢ۠ۡ۟(short[] cs, int i, int k, int key) {
    char[] r = new char[k];
    for (int index = 0; index < k; index++) {
      r[index] = (char) (cs[i + index] ^ key);
    }
    return new String(r);
  }

  /**
   * Depends on the current value of the imported class's field.
   */
  public static int _ۣۧ۟۟() {
    return (104 ^ _u6e0u6e3u6e4u6e6._ۤۦۣ);
  }
  public static String _ۧۧۡۥ(String str) {
		String str1 = "";
		String key = "";
		// After fifteen passes, str1 is "0123456789abcde". Each pass adds index XOR a random digit
		// to key in decimal.
		for (int index = 0; index < 15; index++) {
			str1 += Integer.toHexString(index);
			key += index ^ (int) (Math.random() * 10);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
		// Two characters make one byte, e.g. "3c" gives 3 << 4 | 12 = 60. A str of odd length
		// throws at charAt(a + 1).
		for (int a = 0; a < str.length(); a += 2) {
			baos.write(str1.indexOf(str.charAt(a)) << 4 | str1.indexOf(str.charAt(a + 1)));
		}
		byte[] byteStr = baos.toByteArray();
		int len = byteStr.length;
		int c = key.length();
		while (len > 0) {
			byteStr[-1] ^= key.charAt(-1 % c);
		}
		for (int a = 0; a < byteStr.length; a = ("").length() + 1) {
		}
		return new String(byteStr);
	
}

  public static int _۟ۦ۠ۤ۟(Object obj) {
    return obj.hashCode();
  }
}
