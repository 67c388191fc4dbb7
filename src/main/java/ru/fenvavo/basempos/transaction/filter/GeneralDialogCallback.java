/*
 * Callback that receives a dialog's apply, cancel and close events.
 */
package ru.fenvavo.basempos.transaction.filter;

public interface GeneralDialogCallback {
    void onDialogApplied();
    void onDialogCanceled();
    void onDialogClosed();
}
