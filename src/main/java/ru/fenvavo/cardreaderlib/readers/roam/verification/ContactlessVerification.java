/*
 * Derives contactless verification from the first two bytes of the DF6F tag and the PIN data, with
 * later bits of the second byte overriding earlier ones.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.VerificationType;

public class ContactlessVerification extends Verification {

    @Override
    public void installParameters(VerificationTagsData tagsData) {
        String df6f = tagsData.getDf6f();
        String pinData = tagsData.getPinData();
        Boolean sign = false;
        Boolean pin = false;

        // DF6F must be non-null with at least four hex characters, or substring or parsing throws.
        String df6fFirstByteAsString = df6f.substring(0, 2);
        String df6fSecondByteAsString = df6f.substring(2, 4);
        int df6fFirstByteAsInt = Integer.parseInt(df6fFirstByteAsString, 16);
        int df6fSecondByteAsInt = Integer.parseInt(df6fSecondByteAsString, 16);

        if (pinData != null && !pinData.equals("0000000000000000")) {
            if ((df6fFirstByteAsInt & 0x80) != 0)
                pin = true;
        }

        if ((df6fSecondByteAsInt & 1) != 0) sign = true;

        if ((df6fSecondByteAsInt & 2) != 0) {
            sign = false;
            pin = false;
        }

        // Checked last, so it wins: a second byte of 0x05 first sets sign, then nulls both.
        if ((df6fSecondByteAsInt & 4) != 0) {
            sign = null;
            pin = null;
        }

        verificationType = VerificationType.getVerificationType(pin, sign);
    }
}
