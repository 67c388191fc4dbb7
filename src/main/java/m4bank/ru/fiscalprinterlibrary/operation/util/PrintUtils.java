/*
 * Helpers for laying out printed forms. One computes the spaces that justify two parts across a
 * line width, and the other renders a number with two decimals.
 */
package m4bank.ru.fiscalprinterlibrary.operation.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Класс с утилитарными методами для построения печатных форм.
 */

public class PrintUtils {

    public static String calcSpace(String leftPart, String rightPart, int numChar) {
        String resultSpace;
        // When the parts do not fit, a single space is returned so they still stay apart. With
        // parts of 5 and 6 characters and numChar 20, the result is 9 spaces.
        if ((leftPart.length() + rightPart.length()) < numChar) {
            StringBuilder space = new StringBuilder();


            int sumSpace = numChar - (leftPart.length() + rightPart.length());
            for (int i = 0; i < sumSpace; i++) {
                space.append(" ");
            }
            resultSpace = space.toString();
        } else {
            resultSpace = " ";
        }
        return resultSpace;

    }

    public static String formatDoubleToString(Double value) {
        DecimalFormatSymbols format = new DecimalFormatSymbols();
        format.setDecimalSeparator('.');
        // The pattern keeps at least one integer digit, exactly two decimals and no grouping. The
        // separator set above is a dot whatever the device locale, so 5.5 prints as "5.50".
        DecimalFormat decimalFormat = new DecimalFormat("#######0.00", format);
        return decimalFormat.format(value);
    }
}
