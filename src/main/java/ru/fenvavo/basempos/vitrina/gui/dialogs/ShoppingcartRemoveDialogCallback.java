/*
 * Receives the remove dialog's outcome: onConfirm for remove, onClose for revert or cancel,
 * onClean for remove-and-clean.
 */
package ru.fenvavo.basempos.vitrina.gui.dialogs;

public interface ShoppingcartRemoveDialogCallback {
    void onConfirm();
    void onClose();
    void onClean();
}
