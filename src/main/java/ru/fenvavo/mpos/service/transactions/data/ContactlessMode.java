/*
 * Lists the contactless read modes as chip/magnetic flag pairs and maps a flag pair back to a
 * mode.
 */
package ru.fenvavo.mpos.service.transactions.data;

public enum ContactlessMode {

    CHIP_MAGNETIC(true, true),
    CHIP(true, false),
    MAGNETIC(false, true),
    /**
     * DEFAULT has the same flags as MAGNETIC, yet getContactlessMode(false, true) gives MAGNETIC
     * and DEFAULT comes back only for (false, false), so DEFAULT's flags don't lead back to it.
     */
    DEFAULT(false, true);

    private boolean chip;
    private boolean magnetic;

    ContactlessMode(boolean chip, boolean magnetic) {
        this.chip = chip;
        this.magnetic = magnetic;
    }

    public boolean getModeChip() {
        return this.chip;
    }

    public boolean getModeMagnetic() {
        return this.magnetic;
    }

    public static ContactlessMode getContactlessMode(boolean chip, boolean magnetic) {
        ContactlessMode contactlessMode = DEFAULT;
        if (chip && magnetic) {
            return CHIP_MAGNETIC;
        } else if (chip && !magnetic) {
            return CHIP;
        } else if (!chip && magnetic) {
            return MAGNETIC;
        }

        return contactlessMode;
    }
}
