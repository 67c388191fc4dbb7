package ru.fenvavo.mpos.service.handling.transactions;

/**
 * Callbacks of the card reader service menu session.
 */
public interface EnterServiceMenuFlowHandler extends TransactionFlowHandler {
}
