/*
 * Converts byte arrays to uppercase hex text, either unbroken or space-separated, and parses
 * unbroken hex text back into bytes. Null input to either formatter gives an empty string.
 */
package m4bank.ru.icmplibrary.operation.emv.tlv;

public class HexUtil {

    public static String toHexString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                // Masking with 0xff turns the signed byte into 0..255 before formatting, so byte
                // -1 prints as FF.
                builder.append(String.format("%02X", b & 0xff));
            }
        }
        return builder.toString();
    }

    /**
     * Bytes as hex pairs separated by spaces, for logs.
     */
    public static String toFormattedHexString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                // A space goes before every byte except the first, so {0x0A, 0xFF} gives "0A FF"
                // with no trailing space.
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(String.format("%02X", b & 0xff));
            }
        }
        return builder.toString();
    }

    public static byte[] parseHex(String hex) {
        // Each pair of characters fills one byte, and an odd trailing character is dropped, so
        // "ABC" gives the single byte 0xAB. A non-hex pair makes parseInt throw
        // NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }
}
