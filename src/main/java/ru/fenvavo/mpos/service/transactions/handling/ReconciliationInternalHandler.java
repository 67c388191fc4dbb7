package ru.fenvavo.mpos.service.transactions.handling;

/**
 * A reconciliation, which runs through the card reader like a card operation.
 */
public interface ReconciliationInternalHandler extends CardTransactionInternalHandler {
}
