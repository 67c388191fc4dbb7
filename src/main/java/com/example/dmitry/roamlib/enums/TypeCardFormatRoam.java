package com.example.dmitry.roamlib.enums;

/**
 * Payment system of the card, as far as the reader settings depend on it.
 */
public enum TypeCardFormatRoam {
    DEFAULT,
    VISA,
    MASTER_CARD,
    MAESTRO
}
