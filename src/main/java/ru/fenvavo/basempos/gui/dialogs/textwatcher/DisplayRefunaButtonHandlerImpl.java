/*
 * Adapts the button handler to an Android Button, whose enabled state each call sets directly; the
 * button is fixed at construction.
 */
package ru.fenvavo.basempos.gui.dialogs.textwatcher;

import android.widget.Button;

public class DisplayRefunaButtonHandlerImpl implements DisplayRefunaButtonHandler {

    private Button button;

    public DisplayRefunaButtonHandlerImpl(Button button) {
        this.button = button;
    }

    @Override
    public void enabledButton() {
        button.setEnabled(true);
    }

    @Override
    public void disabledButton() {
        button.setEnabled(false);
    }


}
