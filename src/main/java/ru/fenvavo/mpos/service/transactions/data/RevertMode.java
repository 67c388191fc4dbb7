/*
 * Three revert modes; reordering them changes ordinal() and compareTo results.
 */
package ru.fenvavo.mpos.service.transactions.data;

public enum RevertMode {
    REQUEST,
    CARD_READER,
    FULL
}
