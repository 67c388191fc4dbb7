/*
 * Turns a verification TLV string into a map of EMV tags, always holding IssuerAuthenticationData
 * (91) and AuthorizationResponseCode (8A). createMapTagsFromTlv parses the TLV, or constTlv when
 * it is empty, and then passes the map to appendTags, which fills in only the tags still missing.
 * Device subclasses override createPaymentComponents to build their own type T from that map. The
 * base version returns null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.parser.tlv.ParserTlvInMap;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.StringUtils;

public class ConverterVerificationComponents<T> {

    /**
     * Used in place of a null or empty TLV. Its 8A entry is removed after parsing.
     */
    public static final String constTlv = "910A000000000000000000008A023030";
    public static final String constTlv2 = "8A023030910A00000000000000000000";
    public static final String constTlv3 = "ff";

    /**
     * Default value for tag 91: twenty hex digits, all zero, giving ten bytes.
     */
    private static final String constTag91 = "00000000000000000000";
    /**
     * Default value for tag 8A. The value below replaces it when autoReversal is true.
     */
    private static final String constTag8A = "3030";
    private static final String constAutoReversalTag8A = "3035";

    public T createPaymentComponents(VerificationComponents verificationComponents) {
        return null;
    }

    /**
     * The result is never null. With null components nothing is parsed, and appendTags returns a
     * new map holding only the default 91 and the default 8A.
     */
    public Map<String, String> createMapTagsFromTlv(VerificationComponents verificationComponents) {
        ParserTlvInMap parserTlvInMap = new ParserTlvInMap();
        Map<String, String> mapTags = null;
        if (verificationComponents != null) {
            String tlv = verificationComponents.getTlv();
            // constTlv already contains tags 91 and 8A. Its 8A is dropped after parsing so that
            // appendTags sets 8A according to the autoReversal value.
            boolean useDefaultTlv = tlv == null || "".equals(tlv);
            if (useDefaultTlv) {
                tlv = constTlv;
            }
            mapTags = parserTlvInMap.createMap(tlv);
            if (useDefaultTlv && mapTags != null) {
                mapTags.remove(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
            }
        }
        return appendTags(mapTags, verificationComponents != null ? verificationComponents.getAutoReversal() : null);
    }

    /**
     * Converts each character's low eight bits with byteToHex and upper-cases the result,
     * appending in input order. Null is returned unchanged, and so is an empty string, because
     * nothing is appended.
     */
    protected String authCodeToHex(String authCode) {
        if (authCode != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < authCode.length(); i++) {
                sb.append(StringUtils.byteToHex((byte) authCode.charAt(i)).toUpperCase());
            }
            if (sb.length() > 0) {
                authCode = sb.toString();
            }
        }
        return authCode;
    }

    /**
     * Mutates and returns the given map, or a new HashMap if it is null. Tags already present are
     * kept, so an 8A from the parsed TLV wins even when autoReversal is true. Only a missing 8A
     * takes the auto-reversal value.
     */
    protected Map<String, String> appendTags(Map<String, String> mapTags, Boolean autoReversal) {
        if (mapTags == null) {
            mapTags = new HashMap<>();
        }
        if (mapTags.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber()) == null) {
            mapTags.put(BaseEmvTag.IssuerAuthenticationData.getTagNumber(), constTag91);
        }
        String authResponseCode = constTag8A;
        if (autoReversal != null && autoReversal) {
            authResponseCode = constAutoReversalTag8A;
        }
        if (mapTags.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber()) == null) {
            mapTags.put(BaseEmvTag.AuthorizationResponseCode.getTagNumber(), authResponseCode);
        }
        return mapTags;
    }
}
