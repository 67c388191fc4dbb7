/*
 * Lets the amount watcher switch a button on or off.
 */
package ru.fenvavo.basempos.gui.dialogs.textwatcher;

public interface DisplayRefunaButtonHandler {

    void enabledButton();

    void disabledButton();

}
