/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.enums;

public enum TypeVerification {
    PIN_CODE,
    PIN_AND_SIGN,
    SIGNATURE,
    NO_SIGN_NO_PIN
}
