/*
 * Byte-array helpers for terminal data: range copy and a charset conversion of text from CP866 to
 * Windows-1251.
 */
package ru.fenvavo.util.d200lib.util;

import java.nio.charset.Charset;
import java.util.Arrays;

public class ArrayUtils {

    private static final Charset CP866 = Charset.forName("IBM866");
    private static final Charset WIN1251 = Charset.forName("windows-1251");

    public static byte[] copyOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    /**
     * Recodes text the terminal sends in CP866 into Windows-1251 bytes.
     */
    public static byte[] fromCp866ToWin1251(byte[] data) {
        // Decodes, then re-encodes; a character with no Windows-1251 form becomes the encoder's
        // replacement byte.
        return new String(data, CP866).getBytes(WIN1251);
    }
}
