package com.example.dmitry.roamlib.enums;

/**
 * Whether a new reader operation may start: BANNED while one runs, ALLOWED once it has finished.
 */
public enum StatusTransaction {
    ALLOWED,
    BANNED
}
