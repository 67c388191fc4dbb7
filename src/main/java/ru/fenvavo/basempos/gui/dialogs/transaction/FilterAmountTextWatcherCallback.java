/*
 * Receives the parsed filter amount, which is zero when parsing fails.
 */
package ru.fenvavo.basempos.gui.dialogs.transaction;

public interface FilterAmountTextWatcherCallback {

    void onSuccessAmountChanged(Long amount);

}
