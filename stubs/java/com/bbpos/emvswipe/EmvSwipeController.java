/* Stand-in for the BBPOS EMV Swipe reader SDK (not served): the constants the Red driver names and
 * the SDK's TLV decoder. */
package com.bbpos.emvswipe;

import java.util.Hashtable;

public class EmvSwipeController {

    public enum BatteryStatus {
        LOW,
        CRITICALLY_LOW
    }

    public enum TransactionType {
        PAYMENT,
        REFUND
    }

    public enum TransactionResult {
        APPROVED,
        DECLINED,
        TERMINATED,
        CANCELED
    }

    /** Top-level BER-TLV (hex) as a table of tag (upper-case hex) to value (hex); a truncated item ends it. */
    public static Hashtable<String, String> decodeTlv(String tlv) {
        Hashtable<String, String> tags = new Hashtable<>();
        if (tlv == null) {
            return tags;
        }
        String hex = tlv.toUpperCase();
        int position = 0;
        try {
            while (position + 4 <= hex.length()) {
                int tagStart = position;
                boolean multiByte = (Integer.parseInt(hex.substring(position, position + 2), 16) & 0x1F) == 0x1F;
                position += 2;
                while (multiByte && (Integer.parseInt(hex.substring(position, position + 2), 16) & 0x80) != 0) {
                    position += 2;
                }
                if (multiByte) {
                    position += 2;
                }
                String tag = hex.substring(tagStart, position);
                int length = Integer.parseInt(hex.substring(position, position + 2), 16);
                position += 2;
                if (length > 0x80) {
                    int lengthBytes = length - 0x80;
                    length = Integer.parseInt(hex.substring(position, position + 2 * lengthBytes), 16);
                    position += 2 * lengthBytes;
                }
                tags.put(tag, hex.substring(position, position + 2 * length));
                position += 2 * length;
            }
        } catch (RuntimeException e) {
            // keep what was read before the truncated item
        }
        return tags;
    }
}
