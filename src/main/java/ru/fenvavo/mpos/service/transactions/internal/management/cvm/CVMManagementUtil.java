package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.pinpad.PinPadVerificationManager;

/**
 * Chooses how the card holder confirms a card operation from the rule the server sets and whether
 * the card demands a PIN. The rule applies to PIN pad readers only; other readers decide
 * themselves, so both values stay undefined for them.
 */
public class CVMManagementUtil {

    public CVMManagementResult manage(SystemCVMRequirement systemCVMRequirement, Boolean cardMandatoryPin, boolean pinPad) {
        if (!pinPad) {
            return new CVMManagementResult(VerificationMethod.UNDEFINED, PinByPass.UNDEFINED);
        }
        return getManager(systemCVMRequirement).manage(cardMandatoryPin != null && cardMandatoryPin);
    }

    private PinPadVerificationManager getManager(SystemCVMRequirement systemCVMRequirement) {
        if (systemCVMRequirement == null) {
            return new PinPadVerificationManager.DefaultManager();
        }
        switch (systemCVMRequirement) {
            case SIGN:
                return new PinPadVerificationManager.PinPadVerificationSignManager();
            case PIN_SIGN:
                return new PinPadVerificationManager.PinSignManager();
            case PIN:
                return new PinPadVerificationManager.PinManager();
            case PIN_BY_PASS:
                return new PinPadVerificationManager.PinByPassManager();
            case PIN_PIN_BY_PASS:
                return new PinPadVerificationManager.PinPinByPassManager();
            default:
                return new PinPadVerificationManager.DefaultManager();
        }
    }
}
