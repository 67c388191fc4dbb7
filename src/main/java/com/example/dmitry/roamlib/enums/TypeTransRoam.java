package com.example.dmitry.roamlib.enums;

/**
 * Transaction type sent to the reader; UNNOUN when not known.
 */
public enum TypeTransRoam {
    UNNOUN,
    PAYMENT,
    REFUND,
    CANCEL
}
