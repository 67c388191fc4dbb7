/*
 * Maps the first byte of the contact EMV CVM result string onto a VerificationType, so a contact
 * chip transaction reports PIN, signature, both, no verification or failed verification.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.CvmResults;
import ru.fenvavo.cardreaderlib.enums.VerificationType;

public class ContactEmvVerification extends Verification {

    @Override
    public void installParameters(VerificationTagsData tagsData) {
        String cvmOutResult = tagsData.getCvmOutResult();
        // A null or empty result skips parsing and clears verificationType to null.
        if (cvmOutResult != null && !cvmOutResult.equals("")) {
            // The first two hex characters form the byte: for "1E0300" it is 0x1E, or 30, which
            // CvmResults.getByFirstByte looks up; non-hex characters throw NumberFormatException.
            int cvm1stByteValue = Integer.parseInt(cvmOutResult.substring(0, 2), 16);
            CvmResults cvmResult = CvmResults.getByFirstByte(cvm1stByteValue);

            // A byte with no CvmResults match counts as a failed verification.
            if (cvmResult == null) {
                verificationType = VerificationType.CVM_FAIL;
                return;
            }

            switch (cvmResult) {
                case Fail:
                    verificationType = VerificationType.CVM_FAIL;
                    break;

                case NoCvm:
                    verificationType = VerificationType.NO_CVM;
                    break;

                // Online enciphered, offline enciphered and plaintext PIN all collapse into PIN.
                case EncipherPinOnline:
                    verificationType = VerificationType.PIN;
                    break;

                case EncipherPinPerformed:
                    verificationType = VerificationType.PIN;
                    break;

                case PlainPinPerformed:
                    verificationType = VerificationType.PIN;
                    break;

                case Sign:
                    verificationType = VerificationType.SIGN;
                    break;

                case PlainPinAndSign:
                    verificationType = VerificationType.PIN_AND_SIGN;
                    break;

                case EncipherPinAndSign:
                    verificationType = VerificationType.PIN_AND_SIGN;
                    break;
            }
        } else {
            verificationType = null;
        }

    }
}
