/*
 * Receives the discount dialog's outcome, after any cart change: confirm, clean or cancel.
 */
package ru.fenvavo.basempos.vitrina.gui.dialogs;

public interface ShoppingcartDiscountDialogCallback {
    void onConfirm();
    void onClean();
    void onCancel();
}
