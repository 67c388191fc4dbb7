package ru.fenvavo.mpos.service.transactions.internal.management.cvm.pinpad;

import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.PinByPass;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.VerificationMethod;

/**
 * Each implementation maps the card's mandatory-PIN flag to a verification method and a PIN-bypass
 * rule. The flag only changes the result in PinSignManager, PinByPassManager and DefaultManager.
 */
public interface PinPadVerificationManager {

    /* Method returns CVMManagementResult, which is based on combination of 'cardMandatoryPin' and certain verification method manager implementation. */
    CVMManagementResult manage(boolean cardMandatoryPin);

    /**
     * Always signature, whatever the card requires. This is the only manager that leaves PIN
     * bypass UNDEFINED rather than ALLOWED or BANNED.
     */
    class PinPadVerificationSignManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean cardMandatoryPin) {
            return new CVMManagementResult(VerificationMethod.SIGN, PinByPass.UNDEFINED);
        }

    }

    /**
     * Bypass is BANNED in both branches, so only the method follows the card flag.
     */
    class PinSignManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean cardMandatoryPin) {
            /* If card requires pin we return VerificationResult with PIN, otherwise SIGNATURE */
            return cardMandatoryPin ? new CVMManagementResult(VerificationMethod.PIN, PinByPass.BANNED) : new CVMManagementResult(VerificationMethod.SIGN, PinByPass.BANNED);
        }

    }

    class PinPinByPassManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean cardMandatoryPin) {
            /* We ignore 'cardMandatoryPin', because method returns the same result in both cases. */
            return new CVMManagementResult(VerificationMethod.PIN, PinByPass.ALLOWED);
        }

    }

    class PinManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean cardMandatoryPin) {
            /* We ignore 'cardMandatoryPin', because method returns the same result in both cases. */
            return new CVMManagementResult(VerificationMethod.PIN, PinByPass.BANNED);
        }

    }

    /**
     * Bypass is ALLOWED only when PIN is chosen. The signature branch bans it.
     */
    class PinByPassManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean cardMandatoryPin) {
            /* If card requires pin we return VerificationResult with PIN_BY_PASS, otherwise VerificationResult without it. */
            return cardMandatoryPin ? new CVMManagementResult(VerificationMethod.PIN, PinByPass.ALLOWED) : new CVMManagementResult(VerificationMethod.SIGN, PinByPass.BANNED);
        }

    }

    /**
     * Bypass stays ALLOWED in both branches. Without a mandatory PIN the method is left UNDEFINED
     * for the caller to decide.
     */
    class DefaultManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean cardMandatoryPin) {
            /* If card requires pin we return VerificationResult with PIN_BY_PASS, otherwise VerificationResult with an undefined verification method. */
            return cardMandatoryPin ? new CVMManagementResult(VerificationMethod.PIN, PinByPass.ALLOWED) : new CVMManagementResult(VerificationMethod.UNDEFINED, PinByPass.ALLOWED);
        }

    }

}
