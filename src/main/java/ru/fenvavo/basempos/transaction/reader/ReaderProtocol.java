/*
 * Lists the card reader protocols; UPOZ is the only value.
 */
package ru.fenvavo.basempos.transaction.reader;

public enum ReaderProtocol {
    UPOZ
}
