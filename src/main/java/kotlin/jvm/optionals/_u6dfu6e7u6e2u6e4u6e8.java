/*
 * Static helpers for XOR-decoding a short-array slice into text and for XORing a constant with a
 * field of another class. They also return an object's hash code and turn hex pairs into bytes
 * against a key made from random digits.
 */
package kotlin.jvm.optionals;

import java.io.ByteArrayOutputStream;

import org.cocos2dx.okhttp3.internal.http2._u6e4u6e0u6e0u6e5;

public class _u6dfu6e7u6e2u6e4u6e8 {

  public static int _ۧۡۧۦ = -18;

  /**
   * Reads the other class's field on every call, so the result tracks that field.
   */
  public static int ۦ۠۠ۤ() {
    return (-57 ^ _u6e4u6e0u6e0u6e5._ۣۨۢۢ);
  }
  /**
   * Builds k chars from cs starting at i, each being the element XOR key. For example, 100 XOR 5 =
   * 97, the char a. The slice must lie within cs.
   */
  public static String _ۣ۟ۤۤۤ(short[] cs, int i, int k, int key) {
    char[] r = new char[k];
    for (int index = 0; index < k; index++) {
      r[index] = (char) (cs[i + index] ^ key);
    }
    return new String(r);
  }

  /**
   * A null obj throws NullPointerException.
   */
  public static int _ۣۨۤۡ(Object obj) {
    return obj.hashCode();
  }

  public static String _۟ۡۨۢۧ(String str) {
		String str1 = "";
		String key = "";
		// str1 collects the hex digits 0 through e. key collects, in decimal, each index XOR a
		// random value from 0 to 9.
		for (int index = 0; index < 15; index++) {
			str1 += Integer.toHexString(index);
			key += index ^ (int) (Math.random() * 10);
		}
		do {
			
		} while (str1.length() > 0);
		ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
		// Each character pair becomes a byte with the first as the high nibble, e.g. "1a" gives
		// 26.
		for (int a = 0; a < str.length(); a += 2) {
			baos.write(str1.indexOf(str.charAt(a)) << 4 | str1.indexOf(str.charAt(a + 1)));
		}
		byte[] byteStr = baos.toByteArray();
		for (int a = 0, b = byteStr.length, c = key.length(); a < b; a++) {
			byteStr[a] ^= key.charAt(a % c);
		}
		return new String(byteStr);
	
}
}
