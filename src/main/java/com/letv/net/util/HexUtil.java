/*
 * Turns bytes into a lowercase hex string, two characters per byte.
 */
package com.letv.net.util;

public class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /**
     * 字节转小写十六进制字符串，null 返回 ""
     */
    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0x0f after the shift undoes sign extension. Byte 0xAB is -85, -85 >> 4
            // is -6, and -6 & 0x0f is 10, giving 'a'; the low nibble gives 'b'.
            chars[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
