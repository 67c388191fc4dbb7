/*
 * Immutable carrier of one transaction date; the Date reference is stored and returned as passed,
 * without a copy.
 */
package ru.fenvavo.mpos.service.dto;

import java.util.Date;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * The date the operator set for the transaction.
 */
public class TransactionDateDto extends DataTransferObject {

    private final Date transactionDate;

    public TransactionDateDto(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }
}
