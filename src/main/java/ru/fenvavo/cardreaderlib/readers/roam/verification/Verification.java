/*
 * Base for card-type-specific verification: subclasses fill verificationType in installParameters,
 * and getVerificationType reads it back, which is null until set.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.CvmCapability;
import ru.fenvavo.cardreaderlib.enums.VerificationType;

public abstract class Verification {

    protected VerificationType verificationType;

    public abstract void installParameters(VerificationTagsData tagsData);

    public VerificationType getVerificationType(){
        return verificationType;
    }

    /**
     * Reads the second byte of the capabilities hex, for example 0xF8 from "E0F8C8", and compares
     * its CvmCapability to NoCvm.
     */
    public boolean checkNoCvmRequired(String terminalCapabilities){
        int terminalCapabilitiesSecondByte = Integer.parseInt(terminalCapabilities.substring(2, 4), 16);
        return CvmCapability.getBySecondByte(terminalCapabilitiesSecondByte) == CvmCapability.NoCvm;
    }
}
