/* Stand-in for the ROAM reader SDK (not served): reader configuration commands; each answers
 * through the given handler. */
package com.roam.roamreaderunifiedapi;

import com.roam.roamreaderunifiedapi.callback.DeviceResponseHandler;
import com.roam.roamreaderunifiedapi.constants.Command;
import com.roam.roamreaderunifiedapi.constants.LanguageCode;
import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.data.ApplicationIdentifier;
import com.roam.roamreaderunifiedapi.data.Device;
import com.roam.roamreaderunifiedapi.data.PublicKey;

import java.util.List;
import java.util.Set;

public class ConfigurationManager {

    private final RoamDevice device;
    private final KeypadControl keypadControl;
    private final DisplayControl displayControl;

    ConfigurationManager(RoamDevice device) {
        this.device = device;
        this.keypadControl = new KeypadControl(device);
        this.displayControl = new DisplayControl(device);
    }

    public boolean activateDevice(Device target) {
        return device.activate(target);
    }

    public void setCommandTimeout(int seconds) {
        device.setCommandTimeout(seconds);
    }

    public void generateBeep(DeviceResponseHandler handler) {
        device.answer(Command.GenerateBeep, handler);
    }

    public void clearAIDSList(DeviceResponseHandler handler) {
        device.clearAids();
        device.answer(Command.ClearAIDsList, handler);
    }

    public void clearPublicKeys(DeviceResponseHandler handler) {
        device.clearPublicKeys();
        device.answer(Command.ClearPublicKeys, handler);
    }

    public void submitAIDList(Set<ApplicationIdentifier> aids, DeviceResponseHandler handler) {
        device.addAids(aids, false);
        device.answer(Command.SubmitAIDsList, handler);
    }

    public void submitContactlessAIDList(Set<ApplicationIdentifier> aids, DeviceResponseHandler handler) {
        device.addAids(aids, true);
        device.answer(Command.SubmitContactlessAIDsList, handler);
    }

    public void submitPublicKey(PublicKey publicKey, DeviceResponseHandler handler) {
        device.submitPublicKey(publicKey, handler);
    }

    public void setUserInterfaceOptions(int cardInsertionTimeout, LanguageCode languageCode, byte pinPadOptions,
                                        byte backlightControl, DeviceResponseHandler handler) {
        // In this stub the timeout, language, PIN pad and backlight arguments are ignored, while
        // the SDK sends them to the reader.
        device.answer(Command.ConfigureUserInterfaceOptions, handler);
    }

    public void sendRawcommand(String command, DeviceResponseHandler handler) {
        device.rawCommand(command, handler);
    }

    public void retrieveKSN(DeviceResponseHandler handler) {
        device.answer(Command.RetrieveKSN, handler, Parameter.KSN, device.ksn());
    }

    public void setAmountDOL(List<Parameter> dol, DeviceResponseHandler handler) {
        device.setDol(RoamDevice.Dol.AMOUNT, dol);
        device.answer(Command.ConfigureAmountDOLData, handler);
    }

    public void setOnlineDOL(List<Parameter> dol, DeviceResponseHandler handler) {
        device.setDol(RoamDevice.Dol.ONLINE, dol);
        device.answer(Command.ConfigureOnlineDOLData, handler);
    }

    public void setResponseDOL(List<Parameter> dol, DeviceResponseHandler handler) {
        device.setDol(RoamDevice.Dol.RESPONSE, dol);
        device.answer(Command.ConfigureResponseDOLData, handler);
    }

    public void setContactlessOnlineDOL(List<Parameter> dol, DeviceResponseHandler handler) {
        device.setDol(RoamDevice.Dol.CONTACTLESS_ONLINE, dol);
        device.answer(Command.ConfigureContactlessOnlineDOLData, handler);
    }

    public void setContactlessResponseDOL(List<Parameter> dol, DeviceResponseHandler handler) {
        device.setDol(RoamDevice.Dol.CONTACTLESS_RESPONSE, dol);
        device.answer(Command.ConfigureContactlessResponseDOLData, handler);
    }

    public void configureContactlessTransactionOptions(boolean supportCVM, boolean supportAMEX, boolean enableCryptogram17,
                                                       boolean enableOnlineCryptogram, boolean enableOnlinePIN,
                                                       boolean enableMagStripeVisa, boolean enableEMVVisa,
                                                       boolean enableEMVMasterCard, boolean enableMagStripeMasterCard,
                                                       boolean enableEMVOther, boolean enableMagStripeOther,
                                                       int timeout, DeviceResponseHandler handler) {
        // Only the three EMV flags are used here; the SDK also sends the other options and the
        // timeout to the reader.
        device.setContactlessChip(enableEMVVisa || enableEMVMasterCard || enableEMVOther);
        device.answer(Command.ConfigureContactlessTransaction, handler);
    }

    public void getDeviceCapabilities(DeviceResponseHandler handler) {
        device.answer(Command.ReadCapabilities, handler, Parameter.InterfaceDeviceSerialNumber, device.serialNumber());
    }

    public void enableContactless(DeviceResponseHandler handler) {
        device.setContactlessEnabled(true, handler);
    }

    public void disableContactless(DeviceResponseHandler handler) {
        device.setContactlessEnabled(false, handler);
    }

    public void readVersion(DeviceResponseHandler handler) {
        device.answer(Command.ReadVersion, handler, Parameter.ReaderVersionInfo, device.versionInfo());
    }

    public void setShutDownModeTime(int seconds, DeviceResponseHandler handler) {
        // The seconds argument is ignored in this stub; the SDK sets the reader's shutdown time
        // from it.
        device.answer(Command.ShutDownModeTime, handler);
    }

    public void setEnergySaverModeTime(int seconds, DeviceResponseHandler handler) {
        // Seconds is ignored here too, unlike the SDK, which sets the energy saver time on the
        // reader.
        device.answer(Command.EnergySaverModeTime, handler);
    }

    public KeypadControl getKeypadControl() {
        return keypadControl;
    }

    public DisplayControl getDisplayControl() {
        return displayControl;
    }
}
