package ru.fenvavo.basempos.activation.gui.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс, описывающий правила форматирования телефонных номеров различных стран
 */
public class PhoneDictionary {
    private List<PhoneMask> masks;

    public static PhoneDictionary createDefaultPhoneDictionary() {
        ArrayList<PhoneMask> masks = new ArrayList<PhoneMask>();
        // Prefix 7 formats 11 digits as 1-3-3-2-2. The first part is the country code itself.
        masks.add(new PhoneMask("7", 1, 3, 3, 2, 2));
        // Prefix 375 formats 12 digits as 3-2-3-2-2.
        masks.add(new PhoneMask("375", 3, 2, 3, 2, 2));
        return new PhoneDictionary(masks);
    }

    public PhoneDictionary(List<PhoneMask> masks) {
        this.masks = masks;
    }

    /**
     * Метод ищет в словаре маску. которая лучше всего подходит для набранного номера телефона
     *
     * @param digits набранный номер телефона
     * @return найденная маска
     */
    public PhoneMask getMask(String digits) {
        PhoneMask matchingMask = null;
        int matching = -1;
        for (PhoneMask mask : masks) {
            int maskMatching = mask.match(digits);
            // The comparison is strict, so on equal matches the earlier mask in the list wins.
            if (maskMatching > matching) {
                matching = maskMatching;
                matchingMask = mask;
            }
        }
        // Zero means no prefix digit matched, which also covers empty input.
        if (matchingMask == null || matching == 0) {
            // Подходящей маски не нашлось, возвращаем дефолтную
            matchingMask = PhoneMask.createDefaultMask();
        }

        return matchingMask;
    }
}
