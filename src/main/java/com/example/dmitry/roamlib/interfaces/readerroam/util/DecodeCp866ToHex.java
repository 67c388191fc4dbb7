package com.example.dmitry.roamlib.interfaces.readerroam.util;

import java.io.UnsupportedEncodingException;

/**
 * Encodes display text for the reader: the CP866 bytes of the text as hex.
 */
public class DecodeCp866ToHex {

    public String stringToHex(String text) throws UnsupportedEncodingException {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes("IBM866")) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
