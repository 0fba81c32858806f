/*
 * Static helpers. They XOR a slice of a short array into a String, parse hex character pairs into
 * bytes after making a random-digit key, combine a constant with another class's static int, and
 * return an object's hash code.
 */
package kotlin.jvm.optionals;

import java.io.ByteArrayOutputStream;

import org.cocos2dx.okhttp3.internal._u6dfu6e4u6e7u6e6u6e3;

public class _u6e0u6e0u6e3u6e8 {

  public static int _ۣ۟ۡۧۦ = -69;

  /**
   * Produces k chars, each taken from cs[i + index] XOR key. For example, 100 with key 5 becomes
   * 97, the char a. A range beyond the array throws.
   */
  public static String _ۣ۠ۤ۟(short[] cs, int i, int k, int key) {
    char[] r = new char[k];
    for (int index = 0; index < k; index++) {
      r[index] = (char) (cs[i + index] ^ key);
    }
    return new String(r);
  }
  public static String _۟۠ۧۦۨ(String str) {
    String str1 = "";
    String key = "";
    // The loop gives str1 the value "0123456789abcde". The key is rebuilt from random digits on
    // every call, e.g. index 4 XOR 7 appends "3".
    for (int index = 0; index < 15; index++) {
      str1 += Integer.toHexString(index);
      key += index ^ (int) (Math.random() * 10);
    }
    do {
      
    } while (str1.length() > 0);
    ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
    // A pair such as "0f" finds no 'f' in str1, since the alphabet stops at e. A pair such as "1a"
    // gives 1 << 4 | 10 = 26.
    for (int a = 0; a < str.length(); a += 2) {
      baos.write(str1.indexOf(str.charAt(a)) << 4 | str1.indexOf(str.charAt(a + 1)));
    }
    byte[] byteStr = baos.toByteArray();
    for (int a = 0, b = byteStr.length, c = key.length(); a < b; a++) {
      byteStr[a] ^= key.charAt(a % c);
    }
    return new String(byteStr);
  }

  /**
   * The result changes whenever the other class's field changes, since that field is read on each
   * call.
   */
  public static int _ۢۥۦۤ() {
    return (-66 ^ _u6dfu6e4u6e7u6e6u6e3._۟ۢۤۧ۟);
  }

  public static int ۦ۠۠ۢ(Object obj) {
    return obj.hashCode();
  }
}
