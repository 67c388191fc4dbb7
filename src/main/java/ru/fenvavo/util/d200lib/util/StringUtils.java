/*
 * Upper-case hex of a byte array, two digits per byte, e.g. {0x0A, -1} gives "0AFF"; null gives
 * "".
 */
package ru.fenvavo.util.d200lib.util;

public class StringUtils {

    public static String byteArrayToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }
}
