/*
 * Final state of a transaction: approved or refused.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

public enum TransactionStatusEnum {
    APPROVED,
    REFUSED
}
