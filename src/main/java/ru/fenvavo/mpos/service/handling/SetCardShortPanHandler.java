package ru.fenvavo.mpos.service.handling;

/**
 * Handler of the operations found for a card's short PAN; it receives them as an operation list.
 */
public interface SetCardShortPanHandler extends GetTransactionsListHandler {
}
