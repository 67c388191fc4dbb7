/*
 * Receives either a single control byte or a data block flagged when last.
 */
package ru.fenvavo.util.d200lib.internal;

public interface D200MessageHandler {

    void handle(byte controlSymbol);

    void handle(byte[] data, boolean lastBlockInMessage);
}
