/*
 * Reuses the Roam base behaviour but cuts the serial number down to the text after the first '?',
 * minus the last two characters.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

public class ReaderInfoRoam350Base extends ReaderInfoRoamBase {

    @Override
    public String createSerialNumber(final Object o) {
        if (o != null) {
            serialNumber = substringSecondPartSerialNumber(o.toString());
        }
        return serialNumber;
    }

    /**
     * Возвращает часть после знака '?' без двух последних символов
     */
    private String substringSecondPartSerialNumber(final String serialNumber) {
        final int LENGTH = serialNumber.length();
        final int POS_QUESTION_SIGN = serialNumber.indexOf(63);
        // Input without '?', with '?' as its last character, or empty is returned whole. Example:
        // "AB?123456" gives "1234", but with one character after '?' the end index falls below the
        // start and substring throws.
        if ((POS_QUESTION_SIGN < 0) || (LENGTH <= 0) || (POS_QUESTION_SIGN == LENGTH - 1)) {
            return serialNumber;
        }

        return serialNumber.substring(POS_QUESTION_SIGN + 1, LENGTH - 2);
    }
}
