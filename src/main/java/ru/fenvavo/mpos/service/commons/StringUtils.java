package ru.fenvavo.mpos.service.commons;

public final class StringUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private StringUtils() {
    }

    /**
     * Two lowercase hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String toHexStringLowerCase(byte[] bytes) {
        char[] result = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            result[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0F];
            result[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(result);
    }
}
