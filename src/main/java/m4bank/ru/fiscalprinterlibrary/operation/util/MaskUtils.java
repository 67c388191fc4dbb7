/*
 * Masks a card number for printing by replacing every character except the last four with
 * asterisks, built from repeated single bytes.
 */
package m4bank.ru.fiscalprinterlibrary.operation.util;

/**
 * Вспомогательный класс операции по маскированию PAN карты.
 */

public class MaskUtils {

    private static final byte ASTERISK_CODE = 0x2A;

    public static String maskPan(String pan) {
        // Numbers shorter than six characters are returned unmasked. A 16-digit number becomes 12
        // asterisks followed by its last four digits.
        if (pan.length() >= 6) {
            String maskString = getNCharacterString(pan.length() - 4, ASTERISK_CODE);
            String panTail = pan.substring(pan.length() - 4);
            pan = maskString;
            pan = pan.concat(panTail);
        }
        return pan;
    }

    public static String getNCharacterString(int repeat, byte codeCharacters) {
        byte[] bytes = new byte[repeat];

        for (int i = 0; i < repeat; i++) {
            bytes[i] = codeCharacters;
        }
        return new String(bytes);
    }

}
