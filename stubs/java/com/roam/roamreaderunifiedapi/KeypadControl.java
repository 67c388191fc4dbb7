/* Stand-in for the ROAM reader SDK (not served): the reader's PIN pad. */
package com.roam.roamreaderunifiedapi;

import com.roam.roamreaderunifiedapi.callback.DeviceResponseHandler;
import com.roam.roamreaderunifiedapi.constants.LanguageCode;

public class KeypadControl {

    private final RoamDevice device;

    KeypadControl(RoamDevice device) {
        this.device = device;
    }

    /** The cardholder enters the PIN; it comes back as an ISO format 0 block under the session key. */
    public void promptPinMasterSessionKeyWithEncryptedPAN(LanguageCode languageCode, String keyIndex, String keyLocator,
                                                          String last4Pan, boolean beep, int timeout,
                                                          DeviceResponseHandler handler) {
        device.promptPin(handler);
    }
}
