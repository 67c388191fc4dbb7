package ru.fenvavo.cardreaderlib.enums;

/**
 * Which contactless profiles the terminal accepts: chip, magnetic stripe emulation or both.
 */
public enum ContactlessMode {
    DEFAULT(false, true),
    CHIP(true, false),
    MAGNETIC(false, true),
    CHIP_MAGNETIC(true, true);

    private final boolean chip;
    private final boolean magnetic;

    ContactlessMode(boolean chip, boolean magnetic) {
        this.chip = chip;
        this.magnetic = magnetic;
    }

    public boolean getModeChip() {
        return chip;
    }

    public boolean getModeMagnetic() {
        return magnetic;
    }
}
