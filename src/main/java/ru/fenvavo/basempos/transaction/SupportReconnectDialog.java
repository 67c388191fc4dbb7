package ru.fenvavo.basempos.transaction;

import ru.fenvavo.basempos.gui.DialogPlusExtended;

/**
 * Activity that keeps the dialog of the running operation and can ask for a reader reconnection.
 */
public interface SupportReconnectDialog {

    DialogPlusExtended getCurrentDialog();

    void setCurrentDialog(DialogPlusExtended currentDialog);

    void showReconnectionRequestDialog();

    void dismissCurrentDialog();
}
