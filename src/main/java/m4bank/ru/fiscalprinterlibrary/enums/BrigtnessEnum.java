/*
 * Print brightness levels, each carrying the integer code that is sent to the printer.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * Print brightness; the maximum one prints bold.
 */
public enum BrigtnessEnum {
    STANDART_BRIGHNESS(0),
    MAX_BRIGHTNESS(1);

    /**
     * 0 for standard, 1 for maximum.
     */
    private final int codeBrightness;

    BrigtnessEnum(int codeBrightness) {
        this.codeBrightness = codeBrightness;
    }

    public int getCodeBrightness() {
        return codeBrightness;
    }
}
