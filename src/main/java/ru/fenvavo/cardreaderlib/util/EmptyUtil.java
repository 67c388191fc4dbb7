/*
 * Substitutes valueDefault for a null or empty value, and otherwise returns value unchanged.
 */
package ru.fenvavo.cardreaderlib.util;

public class EmptyUtil {

    public static String isValueEmpty(String value, String valueDefault) {
        return value == null || value.equals("") ? valueDefault : value;
    }
}
