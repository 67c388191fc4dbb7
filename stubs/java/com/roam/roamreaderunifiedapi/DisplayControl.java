/* Stand-in for the ROAM reader SDK (not served): the reader's display. */
package com.roam.roamreaderunifiedapi;

import com.roam.roamreaderunifiedapi.callback.DeviceResponseHandler;
import com.roam.roamreaderunifiedapi.constants.Command;
import com.roam.roamreaderunifiedapi.constants.DisplayTextCharset;

/**
 * Stores only the hex text, ignoring row, column and charset.
 */
public class DisplayControl {

    private final RoamDevice device;

    DisplayControl(RoamDevice device) {
        this.device = device;
    }

    public void writeText(int row, int column, DisplayTextCharset charset, String hexText, DeviceResponseHandler handler) {
        device.display(hexText);
        device.answer(Command.DisplayText, handler);
    }

    public void clearDisplay(DeviceResponseHandler handler) {
        device.display(null);
        device.answer(Command.DisplayControl, handler);
    }
}
