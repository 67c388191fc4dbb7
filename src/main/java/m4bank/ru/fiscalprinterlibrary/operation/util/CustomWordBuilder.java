/*
 * Pads text to a fixed width for printed forms. appendSpace fills the gap between a left part and
 * a right part with spaces, so the result is exactly maxCount characters long. appendSymbols
 * repeats a filler string before or after a single part. Both methods are static and keep no
 * state. On invalid input, appendSpace returns null, while appendSymbols returns the start part
 * unchanged.
 */
package m4bank.ru.fiscalprinterlibrary.operation.util;

import m4bank.ru.fiscalprinterlibrary.enums.PartWord;

/**
 * Класс работы со строками.
 */

public class CustomWordBuilder {

    // 1 - Вернуть часть 1 + разделитель (фиксированый размер разделителя) + часть 2.
    // Отдельно проверяем, что результат меньше заданного числа,
    // если нет - возвращаем null. Подмешать пробел.
    public static String appendSpace(String startPart, String endPart, int maxCount) {
        String result = null;
        // Null or empty parts, or a non-positive width, give null.
        if (startPart == null || endPart == null || startPart.isEmpty() || endPart.isEmpty() || maxCount <= 0) {
            return result;
        }
        // Формирование результата.
        if (startPart.length() + endPart.length() < maxCount) {
            // Because the check above is strict, the result is also null when the parts already
            // fill maxCount, e.g. "ab" and "cd" with maxCount 4. "Total" and "10.00" with maxCount
            // 16 leave a 6-space gap and give a 16-character line.
            int lengthSpace = maxCount - startPart.length() - endPart.length();
            StringBuilder spaceBuilder = new StringBuilder(lengthSpace);
            for (int i = 0; i < lengthSpace; i++) {
                spaceBuilder.append(" ");
            }
            result = startPart + spaceBuilder.toString() + endPart;
        }
        return result;
    }

    // 2 - Подмешать повторяющиеся заданное число раз символы в начало или конец указанной строки.
    public static String appendSymbols(String startPart, String symbol, int maxCount, PartWord partWord) {
        // Any invalid argument, or a part already at least maxCount long, returns startPart as it
        // is.
        if (startPart == null || symbol == null || startPart.isEmpty() || symbol.isEmpty()
                || maxCount <= 0 || startPart.length() >= maxCount || partWord == null) {
            return startPart;
        }
        // The filler string is appended once per missing character. For example, "12" with "0",
        // maxCount 5 and FRONT_END adds three copies and gives "00012".
        int countSymbol = maxCount - startPart.length();
        StringBuilder symbolBuilder = new StringBuilder(countSymbol);
        for (int i = 0; i < countSymbol; i++) {
            symbolBuilder.append(symbol);
        }
        switch (partWord) {
            case FRONT_END: {
                startPart = symbolBuilder + startPart;
                break;
            }
            case BACK_END: {
                startPart = startPart + symbolBuilder;
                break;
            }
            default:
                break;
        }
        return startPart;
    }


}
