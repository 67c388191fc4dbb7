/*
 * Turns a cryptogram information data value into a transaction outcome. The value's text is read
 * as hex; its top two bits decide a decline, and bit 0x08 can signal that advice is required. A
 * null value counts as COMPLETE.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.util;

import com.example.dmitry.roamlib.enums.TypeComplete;

public class AnalyzerCryptogramInformationData {

    public TypeComplete getCompleteTransaction(Object tlvCid, boolean isCheckTag9f34) {

        TypeComplete typeComplete = TypeComplete.COMPLETE;
        if (tlvCid != null) {
            // Text that is not valid hex throws NumberFormatException; for example, "80" becomes
            // 128.
            Integer tlv = Integer.parseInt(tlvCid.toString(), 16);
            typeComplete = getValueTagAnalysis(tlv, isCheckTag9f34);
        }
        return typeComplete;
    }

    private TypeComplete getValueTagAnalysis(Integer tagAsInt, boolean isCheckTag9f34) {

        TypeComplete typeComplete = TypeComplete.COMPLETE;
        if (tagAsInt != null) {
            // Example: 0x80 & 0xC0 is nonzero, so the result is not DECLINE; "00" gives DECLINE.
            if ((tagAsInt & 0xC0) == 0) {   // first and second bit == 0
                typeComplete = TypeComplete.DECLINE;
            } else {
                if (isCheckTag9f34) {
                    // Example: "88" with the flag set gives ADVICE_REQUIRED; with the flag clear
                    // it stays COMPLETE.
                    if ((tagAsInt & 0x08) != 0) { //fourth bit != 0
                        typeComplete = TypeComplete.ADVICE_REQUIRED;
                    }
                }
            }
        }
        return typeComplete;
    }
}
