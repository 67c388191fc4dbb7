/*
 * Parses a raw reader answer as a run of BER-TLV items in hex and stores each value under its
 * Parameter.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.util;

import com.roam.roamreaderunifiedapi.constants.Parameter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Merges the answer to a raw reader command, BER-TLV as hex, into a parameter map: each tag that
 * names a Parameter is put under it; other tags are dropped.
 */
public class ParserRawCommandUtil {

    /**
     * When data is non-null it is filled in place and returned, so the caller's map is changed;
     * otherwise a new EnumMap is used.
     */
    public Map<Parameter, Object> addData(Map<Parameter, Object> data, Object rawResponse) {
        Map<Parameter, Object> result = data != null ? data : new EnumMap<Parameter, Object>(Parameter.class);
        if (rawResponse == null) {
            return result;
        }
        String hex = rawResponse.toString();
        int position = 0;
        try {
            // At least four hex digits, a tag byte and a length byte, must remain, so a shorter
            // tail is ignored.
            while (position + 4 <= hex.length()) {
                int tagStart = position;
                // Low five bits all set mean the tag goes on: for "9F1D", 0x9F & 0x1F is 0x1F,
                // 0x1D has bit 0x80 clear, so the tag is 0x9F1D.
                boolean multiByte = (Integer.parseInt(hex.substring(position, position + 2), 16) & 0x1F) == 0x1F;
                position += 2;
                while (multiByte && (Integer.parseInt(hex.substring(position, position + 2), 16) & 0x80) != 0) {
                    position += 2;
                }
                if (multiByte) {
                    position += 2;
                }
                int tag = Integer.parseInt(hex.substring(tagStart, position), 16);
                int length = Integer.parseInt(hex.substring(position, position + 2), 16);
                position += 2;
                // Long form: "81C8" gives one length byte, so the value is 0xC8 = 200 bytes, that
                // is 400 hex digits.
                if (length > 0x80) {
                    int lengthBytes = length - 0x80;
                    length = Integer.parseInt(hex.substring(position, position + 2 * lengthBytes), 16);
                    position += 2 * lengthBytes;
                }
                String value = hex.substring(position, position + 2 * length);
                position += 2 * length;
                Parameter parameter = Parameter.getEnum(tag);
                if (parameter != null) {
                    // Values stay as hex text, and a repeated tag overwrites the earlier value.
                    result.put(parameter, value);
                }
            }
        } catch (RuntimeException e) {
            // a truncated answer keeps the tags read so far
        }
        return result;
    }
}
