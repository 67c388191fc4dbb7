package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * Which contactless profiles the terminal accepts: chip, magnetic stripe emulation or both.
 */
public enum ContactlessModeConv {
    DEFAULT,
    CHIP,
    MAGNETIC,
    CHIP_MAGNETIC
}
