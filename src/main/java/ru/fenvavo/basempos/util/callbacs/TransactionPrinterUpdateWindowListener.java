/*
 * Listener with a single no-argument callback, onHidePrintButton, and no state.
 */
package ru.fenvavo.basempos.util.callbacs;

public interface TransactionPrinterUpdateWindowListener {
    void onHidePrintButton();
}
