/*
 * Outcome of an operation, with exactly two values: approved or refused.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum TransactionStatus {
    APPROVED,
    REFUSED
}
