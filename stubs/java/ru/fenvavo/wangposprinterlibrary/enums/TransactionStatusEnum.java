/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.enums;

public enum TransactionStatusEnum {
    APPROVED,
    REFUSED
}
