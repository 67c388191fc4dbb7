/*
 * Builds uppercase hex text for display. createText joins a prefix, space padding, a three-letter
 * currency name, a space and the number, then encodes the result through DecodeCp866ToHex. It
 * returns null if that encoding is unsupported. createSpaceHexArray returns a fixed run of
 * hex-encoded spaces.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.util;

import java.io.UnsupportedEncodingException;

public class BuilderHexText {

    public String createText(String pr, String cyrrency, String cyrrencyNumber) {
        DecodeCp866ToHex decodeCp866ToHex = new DecodeCp866ToHex();
        // The padding length uses the length of the currency code argument, not the length of the
        // letter name that replaces it.
        String textForHexConvert = pr + appendZero(16, cyrrency.length(), cyrrencyNumber.length())
                + getCurrencyName(cyrrency) + " " + cyrrencyNumber;
        String hexString = null;
        try {
            hexString = decodeCp866ToHex.stringToHex(textForHexConvert);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (hexString != null) {
            hexString = hexString.toUpperCase();
        }
        return hexString;
    }

    public String createSpaceHexArray() {
        // 84 repeats of "20" give 168 hex characters, which is 84 space bytes.
        int max = 84;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < max; i++) {
            sb.append("20");
        }
        return sb.toString();
    }

    private String appendZero(int max, int size1, int size2) {
        StringBuilder sb = new StringBuilder();
        // Example: code "643" and number "100.00" give 16-1-3-6 = 6 spaces; if the total length is
        // 15 or more, zero is not positive and no padding is added.
        int zero = max - 1 - size1 - size2;
        for (int i = 0; i < zero; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Codes are matched by substring in this order, so the first match wins. Null maps to RUB, and
     * an unmatched code returns null.
     */
    private String getCurrencyName(String cyrrency) {
        String result = null;
        if (cyrrency == null) {
            result = "RUB";
        } else if (cyrrency.contains("643")) {
            result = "RUB";
        } else if (cyrrency.contains("840")) {
            result = "USD";
        } else if (cyrrency.contains("978")) {
            result = "EUR";
        } else if (cyrrency.contains("974")) {
            result = "BYR";
        } else if (cyrrency.contains("496")) {
            result = "MNT";
        } else if (cyrrency.contains("398")) {
            result = "KZT";
        } else if (cyrrency.contains("981")) {
            result = "GEL";
        } else if (cyrrency.contains("933")) { // Белорусский рубль
            result = "BYN";
        }
        return result;
    }


}
