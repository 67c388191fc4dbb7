/*
 * Two small checks: whether an enum constant is one of the given constants, compared by reference,
 * and whether a string is null or made only of '0' characters.
 */
package ru.fenvavo.cardreaderlib.util;

public class CompareUtils {

    public static boolean compareOrEnum(Enum valueCompare, Enum... valueEnum) {
        boolean result = false;
        for (Enum item : valueEnum) {
            if (valueCompare == item) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isFullZeroStringOrNull(String input) {
        boolean result = true;
        if (input != null) {
            // Bytes come from the platform default charset. For example, "000" gives true, while
            // "010" stops at the second byte with false.
            for (byte item : input.getBytes()) {
                if (item != '0') {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }
}
