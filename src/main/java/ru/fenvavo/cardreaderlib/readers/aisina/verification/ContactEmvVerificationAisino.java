/*
 * Turns the first byte of the CVM result from a contact EMV read into a verification type through
 * CvmResults.
 */
package ru.fenvavo.cardreaderlib.readers.aisina.verification;

import ru.fenvavo.cardreaderlib.enums.CvmResults;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;

public class ContactEmvVerificationAisino extends Verification{

    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {
        String cvmOutResult;

        final String GET_CVM_OUT_RESULT = verificationTagsData.getCvmOutResult();
        cvmOutResult = GET_CVM_OUT_RESULT;
        verificationTagsData.getPinData();


        // A null or empty CVM result sets verificationType to null instead of keeping an earlier
        // value.
        if (cvmOutResult != null && !cvmOutResult.equals(""))  {
            // first byte of the CVM result, given in hex
            int cvm1stByte = Integer.parseInt(cvmOutResult.substring(0, 2), 16);

            CvmResults cvmResults = CvmResults.getByFirstByte(cvm1stByte);

            // A byte that CvmResults does not recognise is treated as a failed verification.
            if (cvmResults == null) {
                verificationType =  VerificationType.CVM_FAIL;
            } else {
                // Three PIN outcomes map to PIN and two mixed outcomes to PIN_AND_SIGN; any
                // constant not listed falls to default and leaves verificationType as it was.
                switch (cvmResults) {
                    case Fail:
                        verificationType =  VerificationType.CVM_FAIL;
                        break;
                    case PlainPinPerformed:
                        verificationType =  VerificationType.PIN;
                        break;
                    case EncipherPinOnline:
                        verificationType =  VerificationType.PIN;
                        break;
                    case PlainPinAndSign:
                        verificationType =  VerificationType.PIN_AND_SIGN;
                        break;
                    case EncipherPinPerformed:
                        verificationType =  VerificationType.PIN;
                        break;
                    case EncipherPinAndSign:
                        verificationType =  VerificationType.PIN_AND_SIGN;
                        break;
                    case Sign:
                        verificationType =  VerificationType.SIGN;
                        break;
                    case NoCvm:
                        verificationType =  VerificationType.NO_CVM;
                        break;
                    default:
                        break;
                }
            }
        } else {
            verificationType =  null;
        }
    }

}
