/*
 * Maps the three text sizes to the integer codes 1, 2 and 3 and back, so parseSizeCode undoes
 * getSizeCode for those codes.
 */
package ru.fenvavo.mpos.service.miscellaneous;

/**
 * Размер текста
 */
public enum TextSize {

    /**
     * Маленький
     */
    SMALL(1),

    /**
     * Средний
     */
    MEDIUM(2),

    /**
     * Большой
     */
    BIG(3);

    private int sizeCode;

    TextSize(int sizeCode) {
        this.sizeCode = sizeCode;
    }

    /**
     * Получить код размера текста
     */
    public int getSizeCode() {
        return sizeCode;
    }

    /**
     * Парсинг кода размера текста
     */
    public static TextSize parseSizeCode(int sizeCode){
        TextSize size;
        switch (sizeCode){
            case 1:
                size = TextSize.SMALL;
                break;
            case 2:
                size = TextSize.MEDIUM;
                break;
            case 3:
                size = TextSize.BIG;
                break;
            // Any code outside 1–3, for example 0 or 7, falls back to SMALL instead of failing, so
            // parsing never returns null.
            default:
                size = TextSize.SMALL;
                break;
        }
        return size;
    }

}
