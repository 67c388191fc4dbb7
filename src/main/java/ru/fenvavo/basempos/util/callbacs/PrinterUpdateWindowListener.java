/*
 * Listener with two callbacks: one takes no argument, the other takes a printer name string.
 */
package ru.fenvavo.basempos.util.callbacs;

public interface PrinterUpdateWindowListener {

    void onShowAddedPrinter();

    void onShowDeletedPrinter(String printerName);
}
