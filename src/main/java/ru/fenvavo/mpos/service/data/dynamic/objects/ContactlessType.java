/*
 * Maps code strings to contactless read modes, each flagged as chip, magnetic or both; getByCode
 * matches case-sensitively and returns UNKNOWN otherwise.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum ContactlessType {
    UNKNOWN("", false, true),
    MAGNETIC("MAGNETIC", false, true),
    CHIP("CHIP", true, false),
    MAGNETIC_AND_CHIP("MAGNETIC/CHIP", true, true);

    private final String code;
    private final boolean magnetic;
    private final boolean chip;

    /**
     * Arguments come as code, chip, magnetic, the reverse of the field order, so CHIP("CHIP",
     * true, false) is chip only; UNKNOWN reports magnetic true.
     */
    ContactlessType(final String code, final boolean chip, final boolean magnetic) {
        this.code = code;
        this.magnetic = magnetic;
        this.chip = chip;
    }

    public String getCode() {
        return code;
    }

    public static ContactlessType getByCode(final String code) {
        for (final ContactlessType get : values()) {
            if (get.getCode().equals(code)) {
                return get;
            }
        }
        return UNKNOWN;
    }

    public boolean isMagnetic() {
        return magnetic;
    }

    public boolean isChip() {
        return chip;
    }
}
