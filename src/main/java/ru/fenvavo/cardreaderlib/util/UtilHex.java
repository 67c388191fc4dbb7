package ru.fenvavo.cardreaderlib.util;

import java.nio.charset.Charset;

/**
 * Hex string helpers.
 */
public class UtilHex {

    /**
     * "4142" gives the bytes 0x41 0x42. An odd trailing digit is ignored.
     */
    public static byte[] fromHexString(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * "4142" gives "AB".
     */
    public static String convertHexToString(String hex) {
        return new String(fromHexString(hex), Charset.forName("US-ASCII"));
    }
}
