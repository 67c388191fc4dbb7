/*
 * Kinds of card contact a reader session can use, with an unknown default.
 */
package com.example.dmitry.roamlib.enums;

public enum TypeReaderContactRoam {
    UNKNOWN,
    CONTACT,
    CONTACTLESS
}
