/*
 * Stateless hex-string checks on EMV terminal data. Each one parses single bytes two hex
 * characters at a time and tests bit masks. It logs the outcome through Timber only when its input
 * passes the length or null guard, and otherwise returns false.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import timber.log.Timber;

public class TerminalVerificationAnalyzer {

    public static boolean isCardVerificationResultFailed(String tsi) {
        boolean isCvrFailed = false;

        // Only a ten-character string is read; tsi is not null-checked, so null throws. For
        // example, "0010000000" has a second byte of 0x10, which sets the 16 bit and gives true.
        if (tsi.length() == 10) {
            int cvrByte1 = Integer.parseInt(tsi.substring(2, 4), 16);
            int cvrByte2 = Integer.parseInt(tsi.substring(4, 6), 16);

            // The second test needs both the 0x80 and 0x20 bits of the third byte.
            if (((cvrByte1 & 16) != 0) || ((cvrByte2 & 160) == 160)) {
                isCvrFailed = true;
            }
            Timber.d("isCardVerificationResultFailed - " + isCvrFailed);
        }

        return isCvrFailed;
    }

    public static boolean isIssuerActionCodeFailed(String tvr) {
        boolean isIacFailed = false;

        if (tvr != null && tvr.length() == 10) {

            int iacDeniel = Integer.parseInt(tvr.substring(6, 8), 16);

            if ((iacDeniel & 128) != 0) {
                isIacFailed = true;
            }

            Timber.d("isIssuerActionCodeFailed - " + isIacFailed);
        }

        return isIacFailed;
    }

    public static boolean isNotSupportedTerminalRiskManagment(String aip) {
        boolean isNotSupportedTerminalRiskManagment = false;

        if (aip != null) {
            int byte1 = Integer.parseInt(aip.substring(0, 2), 16);

            // True when bit 0x08 of the first byte is clear: "3C00" gives 0x3C & 8 = 8, so false.
            if ((byte1 & 8) == 0) {
                isNotSupportedTerminalRiskManagment = true;
            }

            Timber.d("isNotSupportedTerminalRiskManagment - " + isNotSupportedTerminalRiskManagment);
        }

        return isNotSupportedTerminalRiskManagment;
    }

    public static boolean isCdaFailed(String tvr, String aip) {
        boolean isCdaFailed = false;


        if (tvr != null && aip != null) {
            int aipByte1 = Integer.parseInt(aip.substring(0, 2), 16);
            int tvrByte1 = Integer.parseInt(tvr.substring(0, 2), 16);

            if (((aipByte1 & 1) != 0) && ((tvrByte1 & 4) != 0)) {
                isCdaFailed = true;
            }

            Timber.d("isCdaFailed - " + isCdaFailed);
        }

        return isCdaFailed;
    }
}
