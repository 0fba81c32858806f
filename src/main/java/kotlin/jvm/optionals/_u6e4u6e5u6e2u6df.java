/*
 * Static helpers. They decode a short-array slice by XORing each element with a key and return an
 * object's hash code. They also read hex pairs into bytes beside a per-call random key, and XOR a
 * constant with a static int of another class.
 */
package kotlin.jvm.optionals;

import java.io.ByteArrayOutputStream;

import org.cocos2dx.okhttp3.internal.platform.u6e5u6e1u6e5u6e7;

public class _u6e4u6e5u6e2u6df {

  public static int ۦۣۤۡ = 29;

  /**
   * Each of the k elements from index i is XORed with key and kept as a 16-bit char. With key 5,
   * the element 100 yields 97, the char a. Out-of-range slices throw.
   */
  public static String _ۨۦۧۡ(short[] cs, int i, int k, int key) {
    char[] r = new char[k];
    for (int index = 0; index < k; index++) {
      r[index] = (char) (cs[i + index] ^ key);
    }
    return new String(r);
  }

  /**
   * Throws NullPointerException for a null obj.
   */
  public static int _۟ۡۧ۠ۤ(Object obj) {
    return obj.hashCode();
  }
  public static String _۟ۧۤ۟ۥ(String str) {
    String str1 = "";
    String key = "";
    // str1 ends as the fifteen digits 0 to e. key appends index XOR a random 0 to 9 per pass, so
    // its length and content vary from call to call.
    for (int index = 0; index < 15; index++) {
      str1 += Integer.toHexString(index);
      key += index ^ (int) (Math.random() * 10);
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
    // Consumes two characters per byte, e.g. "2b" gives 2 << 4 | 11 = 43. An odd-length input
    // throws at charAt(a + 1).
    for (int a = 0; a < str.length(); a += 2) {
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
   * Reads the imported class's field on each call.
   */
  public static int ۥۣۡۤ() {
    return (101 ^ u6e5u6e1u6e5u6e7._۟ۦۡۨۡ);
  }
}
