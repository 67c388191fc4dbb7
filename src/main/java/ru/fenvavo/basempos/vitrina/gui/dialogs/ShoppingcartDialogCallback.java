/*
 * Receives ShoppingcartDialog's pay, clean, cancel and set-discount notifications.
 */
package ru.fenvavo.basempos.vitrina.gui.dialogs;

public interface ShoppingcartDialogCallback {
    void onPay();

    void onClean();

    void onCancel();

    void onSetDiscount();
}
