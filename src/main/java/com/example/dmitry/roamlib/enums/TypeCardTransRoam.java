package com.example.dmitry.roamlib.enums;

/**
 * How the card was read; UNNOUN when not known.
 */
public enum TypeCardTransRoam {
    UNNOUN,
    CONTACT_EMV,
    CONTACTLESS_EMV,
    MAGNETIC_STRIPE
}
