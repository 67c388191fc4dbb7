/*
 * Converts amounts between a stored base form and a display form, for roubles and percentages.
 * Rouble amounts are held in hundredths: the display conversions multiply by 0.01 and getBaseValue
 * multiplies by 100. The "Exactly" variants then round half-up through BigDecimal to 2 digits for
 * roubles and 1 digit for percentages, returning either a double or plain text. Percentages are
 * never rescaled. The string overloads and the TextView reader fall back to a default when parsing
 * fails.
 */
package ru.fenvavo.basempos.vitrina.utils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CurrencyUtils {
    public enum Currency {
        /**
         * Each constant carries a key and a digit count. The methods below pass 2 and 1 as
         * literals rather than reading getDigits.
         */
        RUB("RUB", 2), PERCENT("PERCENT", 1);

        private final String key;
        private final int digits;

        Currency(String key, int digits) {
            this.key = key;
            this.digits = digits;
        }

        public int getDigits() {
            return digits;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Only RUB is scaled, e.g. 12550 gives about 125.5 with no rounding applied. PERCENT returns
     * the value unchanged.
     */
    public static double getCurrencyValue(double val, Currency type) {
        double multyplier = 1;
        double result = val;
        switch (type) {
            case RUB:
                multyplier *= 0.01;
                result = val * multyplier;
                break;
            default:
                result = val * multyplier;
        }
        return result;
    }

    /**
     * Multiplying by 0.01 can leave a binary remainder, which rounding to 2 places removes, so
     * 12345 gives 123.45.
     */
    public static double getExactlyCurrencyValue(double val, Currency type) {
        double multyplier = 1;
        double result = val;
        switch (type) {
            case RUB:
                multyplier *= 0.01;
                result = CurrencyUtils.getExactlyDigitsValue(val * multyplier, 2);
                break;
            case PERCENT:
                result = CurrencyUtils.getExactlyDigitsValue(val * multyplier, 1);
                break;
            default:
                result = val * multyplier;
        }
        return result;
    }

    /**
     * With convert false, a RUB value is taken as already in roubles and only rounded, e.g.
     * 123.456 gives 123.46.
     */
    public static double getExactlyCurrencyValue(double val, Currency type, boolean convert) {
        double multyplier = 1;
        double result = val;
        switch (type) {
            case RUB:
                if (convert) multyplier *= 0.01;
                result = CurrencyUtils.getExactlyDigitsValue(val * multyplier, 2);
                break;
            case PERCENT:
                result = CurrencyUtils.getExactlyDigitsValue(val * multyplier, 1);
                break;
            default:
                result = val * multyplier;
        }
        return result;
    }

    /**
     * Same scaling and rounding as the double version, but the result is text with a fixed number
     * of decimals, e.g. RUB 500 with convert gives "5.00".
     */
    public static String getExactlyCurrencyString(double val, Currency type, boolean convert) {
        double multyplier = 1;
        String result = "";
        switch (type) {
            case RUB:
                if (convert) multyplier *= 0.01;
                result = CurrencyUtils.getExactlyDigitsString(val * multyplier, 2);
                break;
            case PERCENT:
                result = CurrencyUtils.getExactlyDigitsString(val * multyplier, 1);
                break;
            default:
                result = Double.toString(val * multyplier);
        }
        return result;
    }

    public static String getExactlyDigitsString(double val, int digits) {
        // new BigDecimal(double) uses the exact binary value of val, so HALF_UP rounds that value.
        // For example, 0.125 is exact in binary and becomes "0.13". toPlainString keeps the result
        // out of exponent notation.
        return ((new BigDecimal(val).setScale(digits, RoundingMode.HALF_UP)).toPlainString());
    }

    /**
     * If val is null or cannot be parsed, the exception is swallowed and the input string is
     * returned unchanged.
     */
    public static String getExactlyDigitsString(String val, int digits) {
        try {
            val = ((new BigDecimal(val).setScale(digits, RoundingMode.HALF_UP)).toPlainString());
        } catch (Exception e) {

        }
        return val;
    }

    public static double getExactlyDigitsValue(double val, int digits) {
        return (new BigDecimal(val).setScale(digits, RoundingMode.HALF_UP).doubleValue());
    }

    /**
     * A null or unparsable string yields 0.0.
     */
    public static double getExactlyDigitsValue(String val, int digits) {
        try {
            return (new BigDecimal(val).setScale(digits, RoundingMode.HALF_UP).doubleValue());
        } catch (Exception e) {
            return (new BigDecimal(0).setScale(digits, RoundingMode.HALF_UP).doubleValue());
        }
    }

    /**
     * The inverse of getCurrencyValue for RUB, e.g. 125.5 gives 12550.0. PERCENT is returned
     * unchanged.
     */
    public static double getBaseValue(double val, Currency type) {
        double multyplier = 1;
        double result = val;
        switch (type) {
            case RUB:
                multyplier *= 100;
                result = val * multyplier;
                break;
            case PERCENT:
                multyplier *= 1;
                result = val * multyplier;
                break;
            default:
                result = val * multyplier;
        }
        return result;
    }

    /**
     * Any text that Double.parseDouble rejects, such as an empty field or one using a comma as
     * decimal separator, yields 0.
     */
    public static double getTextViewCurrencyValue(TextView target) {
        double total = 0;
        try {
            total = Double.parseDouble(target.getText().toString());
        } catch (Exception e) {

        }
        return total;
    }
}
