package ru.fenvavo.basempos.activation.gui.util;

import java.util.ArrayList;

/**
 * Маска для форматирования телефонного номера
 */
public class PhoneMask {
    /**
     * Телефонный код страны
     */
    private String prefix;

    /**
     * Маска для остальных частей телефонного номера.
     * Числа в списке описыват размер каждой части.
     */
    private ArrayList<Integer> parts;

    /**
     * One 17-digit part gives no separators, and brackets are skipped because calcOffset(2) is -1.
     */
    public static PhoneMask createDefaultMask() {
        ArrayList<Integer> parts = new ArrayList<Integer>();
        parts.add(17);
        return new PhoneMask("", parts);
    }

    public PhoneMask(String prefix, ArrayList<Integer> parts) {
        this.prefix = prefix;
        this.parts = parts;
    }

    public PhoneMask(String prefix, int part1, int part2, int part3, int part4, int part5) {
        this.prefix = prefix;
        this.parts = new ArrayList<Integer>();
        parts.add(part1);
        parts.add(part2);
        parts.add(part3);
        parts.add(part4);
        parts.add(part5);
    }

    /**
     * Проверяет, насколько угадывается маска в телефонное номере
     *
     * @param digits телефонное номере
     * @return количество угаданных чисел
     */
    public int match(String digits) {
        int count = 0;
        // Input shorter than the prefix matches partially: "37" scores 2 against "375".
        int stopIndex = Math.min(digits.length(), prefix.length());

        for (int i = 0; i < stopIndex; i++) {
            if (digits.charAt(i) != prefix.charAt(i)) {
                // Any mismatch scores 0, not the length matched so far.
                count = 0;
                break;
            }

            count++;
        }

        return count;
    }

    /**
     * Возвращает количество блоков разбиения номера телефона
     *
     * @return количество блоков разбиения номера телефона
     */
    public int partsCount() {
        return parts.size();
    }

    /**
     * Расчитывает смещение для блока разбиения номера телефона
     *
     * @param partsCount номер блока
     * @return смещение для блока разбиения номера телефона
     */
    public int calcOffset(int partsCount) {
        // Sum of the first n part sizes, or -1 when n exceeds the part count. For 1-3-3-2-2,
        // calcOffset(2) = 4 and maxLength() = 11.
        int sum;
        if (partsCount > parts.size()) {
            sum = -1;
        } else {
            sum = 0;
            for (int i = 0; i < partsCount; i++) {
                sum += parts.get(i);
            }
        }

        return sum;
    }

    /**
     * @return максимальная длина для телефонного номера
     */
    public int maxLength() {
        return calcOffset(partsCount());
    }
}
