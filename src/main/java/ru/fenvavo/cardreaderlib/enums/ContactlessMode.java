package ru.fenvavo.cardreaderlib.enums;

/**
 * Which contactless profiles the terminal accepts: chip, magnetic stripe emulation or both.
 */
public enum ContactlessMode {
    DEFAULT,
    CHIP,
    MAGNETIC,
    CHIP_MAGNETIC
}
