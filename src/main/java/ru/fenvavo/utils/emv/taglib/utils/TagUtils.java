package ru.fenvavo.utils.emv.taglib.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * BER-TLV as used by EMV, on hex strings. Parsing is flat: a constructed tag such as an issuer
 * script (71, 72) is kept whole as the value of its tag.
 */
public class TagUtils {

    /**
     * Parses concatenated TLV items into tag -> value, both hex, in the order found. Tags keep
     * the case of the input.
     *
     * @throws IllegalArgumentException when the input is not well-formed TLV
     */
    public static Map<String, String> parseTags(String tlv) {
        Map<String, String> tags = new LinkedHashMap<>();
        if (tlv == null) {
            return tags;
        }
        int position = 0;
        int length = tlv.length();
        while (position < length) {
            int tagStart = position;
            int first = readByte(tlv, position);
            position += 2;
            if ((first & 0x1F) == 0x1F) {
                int next;
                do {
                    next = readByte(tlv, position);
                    position += 2;
                } while ((next & 0x80) != 0);
            }
            String tag = tlv.substring(tagStart, position);

            int valueLength = readByte(tlv, position);
            position += 2;
            if ((valueLength & 0x80) != 0) {
                int lengthBytes = valueLength & 0x7F;
                if (lengthBytes == 0 || lengthBytes > 3) {
                    throw new IllegalArgumentException("Unsupported TLV length form at " + (position - 2));
                }
                valueLength = 0;
                for (int i = 0; i < lengthBytes; i++) {
                    valueLength = (valueLength << 8) | readByte(tlv, position);
                    position += 2;
                }
            }
            int valueEnd = position + valueLength * 2;
            if (valueEnd > length) {
                throw new IllegalArgumentException("TLV value of tag " + tag + " runs past the end");
            }
            tags.put(tag, tlv.substring(position, valueEnd));
            position = valueEnd;
        }
        return tags;
    }

    /**
     * Builds the TLV of all entries in the map's order; entries with a null value are left out.
     */
    public static String buildTLV(Map<String, String> tags) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : tags.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.append(buildTLVForTag(entry.getKey(), entry.getValue()));
            }
        }
        return builder.toString();
    }

    /**
     * One TLV item: tag, BER length of the value in bytes, value.
     */
    public static String buildTLVForTag(String tag, String value) {
        int valueLength = value.length() / 2;
        String lengthHex;
        if (valueLength < 0x80) {
            lengthHex = String.format("%02X", valueLength);
        } else if (valueLength <= 0xFF) {
            lengthHex = String.format("81%02X", valueLength);
        } else {
            lengthHex = String.format("82%04X", valueLength);
        }
        return tag + lengthHex + value;
    }

    private static int readByte(String tlv, int position) {
        if (position + 2 > tlv.length()) {
            throw new IllegalArgumentException("TLV ends inside a tag or length at " + position);
        }
        return Integer.parseInt(tlv.substring(position, position + 2), 16);
    }
}
