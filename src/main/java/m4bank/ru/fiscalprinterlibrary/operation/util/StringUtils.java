/*
 * Converts an amount in minor units to a plain decimal string, rounding half up; 12345 with
 * divider 100 and scale 2 gives "123.45".
 */
package m4bank.ru.fiscalprinterlibrary.operation.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Класс с общими методами для обработки строк.
 */

public class StringUtils {
    public static String formatAmount(double amount, int divider, int scale) {
        return new BigDecimal(amount / divider).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
