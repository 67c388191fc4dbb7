package com.example.dmitry.roamlib.enums;

/**
 * Outcome of a card step as the reader reports it.
 */
public enum TypeComplete {
    COMPLETE,
    DECLINE,
    ADVICE_REQUIRED
}
