/*
 * Picks the verification type for a magnetic-stripe read from the PIN data alone.
 */
package ru.fenvavo.cardreaderlib.readers.aisina.verification;

import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;
import ru.fenvavo.cardreaderlib.util.CompareUtils;

public class MagneticVerificationAisino extends Verification {

    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {

        final String pinData = verificationTagsData.getPinData();
        // SIGN is the default and is changed to PIN only when CompareUtils does not flag the PIN
        // data as null or all zeros.
        verificationType = VerificationType.SIGN;

        if (!CompareUtils.isFullZeroStringOrNull(pinData)) {
            verificationType = VerificationType.PIN;
        }

    }
}
