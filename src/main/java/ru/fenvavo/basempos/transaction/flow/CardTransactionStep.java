/*
 * Card-flow screen steps. Both fragment factories map every constant, and DEVICE_OFF shares
 * TRY_TO_CONNECT's screen.
 */
package ru.fenvavo.basempos.transaction.flow;

public enum CardTransactionStep {

    NO_PAIRED_DEVICE_FOUND, DEVICE_OFF, SHOW_CARD_READERS_LIST, SHOW_CARD_READER_TYPES_LIST, TRY_TO_CONNECT, USE_CARD,
    ADDITIONAL_OPERATION_IN_PROGRESS
}
