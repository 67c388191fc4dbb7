/*
 * Chooses the verification type for a contactless read by checking, in order, whether the terminal
 * capabilities need no CVM, then whether PIN data is absent.
 */
package ru.fenvavo.cardreaderlib.readers.aisina.verification;

import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;
import ru.fenvavo.cardreaderlib.util.CompareUtils;

public class ContactlessVerificationAisino extends Verification {

    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {

        final String pinData = verificationTagsData.getPinData();
        verificationTagsData.getCvmOutResult();
        final String GET_TAG_TERMINAL_CAPABILITIES = verificationTagsData.getTerminalCapabilities();

        // Checked first, so NO_CVM wins even when PIN data is present.
        if (checkNoCvmRequired(GET_TAG_TERMINAL_CAPABILITIES)) {
            verificationType = VerificationType.NO_CVM;
        } else if (CompareUtils.isFullZeroStringOrNull(pinData)) {
            verificationType = VerificationType.SIGN;
        } else {
            verificationType = VerificationType.PIN;
        }
    }

}
