package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;

/**
 * The host's answer for the Red reader as one TLV string: the host tags (with default 91 and 8A
 * when missing) and the authorization code in tag 89. Null gives null.
 */
public class ConverterVerificationComponentsRed extends ConverterVerificationComponents<String> {

    private static final String TAG_AUTHORIZATION_CODE = "89";

    @Override
    public String createPaymentComponents(VerificationComponents verificationComponents) {
        if (verificationComponents == null) {
            return null;
        }
        Map<String, String> tags = createMapTagsFromTlv(verificationComponents);
        String authCode = authCodeToHex(verificationComponents.getAuthCode());
        if (authCode != null && !authCode.isEmpty() && tags.get(TAG_AUTHORIZATION_CODE) == null) {
            tags.put(TAG_AUTHORIZATION_CODE, authCode);
        }
        StringBuilder tlv = new StringBuilder();
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            int length = tag.getValue().length() / 2;
            tlv.append(tag.getKey()).append(length > 0x7F ? "81" : "").append(String.format("%02X", length)).append(tag.getValue());
        }
        return tlv.toString();
    }
}
