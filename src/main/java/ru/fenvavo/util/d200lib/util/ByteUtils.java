package ru.fenvavo.util.d200lib.util;

import java.io.ByteArrayOutputStream;

public class ByteUtils {

    /**
     * Four bytes, most significant first.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * Four bytes, least significant first.
     */
    public static byte[] intToBytesReversed(int value) {
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }

    /**
     * Reads up to four bytes, least significant first.
     */
    public static int bytesToIntReversed(byte[] bytes) {
        int value = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    /**
     * Joins the arrays in order; null arrays are skipped.
     */
    public static byte[] concat(byte[]... arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            if (array != null) {
                out.write(array, 0, array.length);
            }
        }
        return out.toByteArray();
    }
}
