/*
 * Turns amounts stored in minor units into display strings, and display strings back into minor
 * units. The Long and Double overloads divide by 100, turn the result into text and pass it to the
 * DecimalFormat overload, which groups digits with a space and uses the caller's decimal
 * separator. The four-argument overload splits a digit string by an exponent without floating
 * point. clearAmountSymbols strips dots and whitespace to get a long back.
 */
package ru.fenvavo.basempos.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class AmountUtils {

    /**
     * This pattern has no grouping, so printer output looks like 1234,56 with no thousands
     * separator.
     */
    public static final String customFormat = "#######0.00";

    public static final String defaultFormat = "##,###,##0.00";


    public static String formatPrinterAmount(Long longAmount, char separator) {
        return longAmount == null ? null : formatAmount(
                (longAmount / 100D) + "",
                separator,
                customFormat);
    }

    public static String formatPrinterAmount(Double doubleAmount, char separator) {
        return doubleAmount == null ? null : formatAmount(
                (doubleAmount / 100D) + "",
                separator,
                customFormat);
    }


    public static String formatAmount(Long longAmount, char separator) {
        return longAmount == null ? null : formatAmount(
                (longAmount / 100D) + "",
                separator,
                defaultFormat);
    }


    /**
     * Example: rawAmount "1234.56" with separator ',' gives "1 234,56" with defaultFormat and
     * "1234,56" with customFormat. rawAmount must be parseable by Double.parseDouble.
     */
    public static String formatAmount(String rawAmount, char separator, String customFormat) {

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setGroupingSeparator(' ');
        decimalFormatSymbols.setDecimalSeparator(separator);
        DecimalFormat decimalFormat = new DecimalFormat(customFormat, decimalFormatSymbols);

        return decimalFormat.format(Double.parseDouble(rawAmount));
    }


    /**
     * Example with exponent 2 and separator ",": "1234567" splits into "12345" and ",67", giving
     * "12 345,67", a space and the sign. "5" is left-padded to "0,05". Exponent 0 keeps the whole
     * string and adds only the sign.
     */
    public static String formatAmount(String rawAmount, String separator, String currencySign, int exponent) {
        String result = "";
        String fractionalPart = "";

        if (exponent == 0) {
            result = rawAmount;
            fractionalPart = " " + currencySign;

        } else if (rawAmount.length() == exponent) {
            result = "0";
            fractionalPart = separator + rawAmount + " " + currencySign;

        } else if (rawAmount.length() < exponent){
            result = "0";
            fractionalPart = rawAmount;
            for (int i = 0; i < exponent - rawAmount.length(); i++){
                fractionalPart = "0" + fractionalPart;
            }
            fractionalPart = separator + fractionalPart + " " + currencySign;

        } else {
            result = rawAmount.substring(0, rawAmount.length() - exponent);
            fractionalPart = separator + rawAmount.substring(rawAmount.length() - exponent) + " " + currencySign;
        }

        // A single digit needs no grouping. Longer integer parts go through Long.parseLong, so
        // they must be plain digits.
        if (result.length() > 1) {
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setGroupingSeparator(' ');
            DecimalFormat decimalFormat = new DecimalFormat("##,###,##0", decimalFormatSymbols);
            result = decimalFormat.format(Long.parseLong(result));
        }

        return result + fractionalPart;
    }


    /**
     * Example: "1 234.56" becomes 123456. A comma is not removed, so Long.parseLong throws
     * NumberFormatException on it.
     */
    public static long clearAmountSymbols(String rawAmount) {
        return Long.parseLong(rawAmount.replace(".", "").replaceAll("[\\s]", ""));
    }

}
