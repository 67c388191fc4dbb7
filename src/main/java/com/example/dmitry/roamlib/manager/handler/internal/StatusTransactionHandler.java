package com.example.dmitry.roamlib.manager.handler.internal;

/**
 * Интерфейс для отображения статуса транзакции.
 */

public interface StatusTransactionHandler {

    /**
     * Asks the implementer to refresh the shown transaction status; no data is passed.
     */
    void editStatusTransaction ();
}
