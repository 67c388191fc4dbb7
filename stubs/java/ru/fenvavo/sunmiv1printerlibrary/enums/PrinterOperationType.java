/* Stand-in for the built-in printer library of the V1 terminal (vendor library, not served). */
package ru.fenvavo.sunmiv1printerlibrary.enums;

public enum PrinterOperationType {
    PAYMENT,
    REFUND,
    REVERSAL
}
