/*
 * Upper-case hex text of single bytes and byte arrays, two characters per byte.
 */
package ru.fenvavo.utils.emv.taglib.utils;

/**
 * Hex text of bytes.
 */
public class StringUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String byteToHex(byte value) {
        // For -1 (0xFF), value >> 4 sign-extends to -1; masking with 0x0F gives 15 for both
        // halves, so the result is "FF".
        return new String(new char[]{HEX_DIGITS[(value >> 4) & 0x0F], HEX_DIGITS[value & 0x0F]});
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            builder.append(byteToHex(value));
        }
        return builder.toString();
    }
}
