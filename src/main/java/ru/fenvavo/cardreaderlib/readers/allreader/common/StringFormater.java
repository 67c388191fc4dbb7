package ru.fenvavo.cardreaderlib.readers.allreader.common;

public class StringFormater {

    /**
     * Дополняет строку нулями слева до заданной длины
     *
     * @param st   исходная строка
     * @param zero требуемая длина
     * @return строка, дополненная нулями
     */
    public static String addZero(String st, int zero) {
        StringBuilder sb = new StringBuilder(st);
        StringBuilder out = new StringBuilder(sb.toString());
        //Заполнение нулевыми значениями в начале строки
        if (sb.length() < zero) {
            int diff = zero - sb.length();
            for (int i = 0; i < diff; i++) {
                out.insert(0, "0");
            }
        }
        return out.toString();
    }
}
