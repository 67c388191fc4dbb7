/*
 * Uppercases the first character; an empty string makes charAt(0) throw.
 */
package ru.fenvavo.basempos.util;

public class CustomTextUtils {
    public static String capitalize(String original) {
        return original == null ? null :
                Character.toString(original.charAt(0)).toUpperCase() + original.substring(1);
    }
}
