/*
 * Magnetic stripe verification defaults to signature and switches to PIN when PIN data is present
 * and is not sixteen zero characters.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.VerificationType;

public class MagneticVerification extends Verification {

    @Override
    public void installParameters(VerificationTagsData tagsData) {
        String pinData = tagsData.getPinData();
        verificationType = VerificationType.SIGN;
        if (pinData != null && !pinData.equals("0000000000000000")) {
            verificationType = VerificationType.PIN;
        }
    }
}
