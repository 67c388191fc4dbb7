package ru.fenvavo.mpos.service.transactions.data;

/**
 * How far the reversal of the last operation got: FIRST before the card reader reverted it,
 * SECOND once the reader has and only the server is left.
 */
public enum ReversalStep {
    FIRST,
    SECOND
}
