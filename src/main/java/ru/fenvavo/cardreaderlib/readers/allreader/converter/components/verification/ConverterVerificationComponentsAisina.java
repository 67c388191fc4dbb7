/*
 * Builds the payment-completion data for the device library from verification components. The base
 * map supplies the response code (8A), which is converted from hex to text when longer than two
 * characters. It also supplies the issuer authentication data (91) and issuer scripts 1 and 2,
 * which are rebuilt as TLVs and joined. The host answer goes through HostAnswerConverterAisina,
 * and an auth code that is zero or not numeric is replaced by a fixed value.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer.HostAnswerConverterAisina;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class ConverterVerificationComponentsAisina extends ConverterVerificationComponents<PaymentCompleteTransactionData> {

    @Override
    public PaymentCompleteTransactionData createPaymentComponents(VerificationComponents verificationComponents) {
        if (verificationComponents == null) return null;
        // The map from the base class always contains 91 and 8A, so the defaults below are only
        // fallbacks.
        Map<String, String> outTags = createMapTagsFromTlv(verificationComponents);
        String issuerAuthorizationResponseCode = "00";
        String issuerAuthenticationData = "00000000000000000000";
        String issuerScript = ""; // the issuer script is empty


        String authorizationResponseCodeValue = outTags.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());

        if (authorizationResponseCodeValue != null)
        {
            issuerAuthorizationResponseCode = outTags.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());

            // A value longer than two characters is read as hex bytes and turned into US-ASCII
            // text. Two hex digits give one character, so "3030" becomes two characters. A value
            // of two characters or fewer is passed on unchanged. If the charset were missing, the
            // hex string would stay as it is.
            if (issuerAuthorizationResponseCode.length() > 2)
            {
                try
                {
                    issuerAuthorizationResponseCode = new String(UtilHex.fromHexString(issuerAuthorizationResponseCode), "us-ascii");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
        }

        String issuerAuthenticationDataValue = outTags.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber());

        if (issuerAuthenticationDataValue != null)
        {
            issuerAuthenticationData = outTags.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber());

        }

        String issuerScript1Value = outTags.get(BaseEmvTag.IssuerScript1.getTagNumber());

        if (issuerScript1Value != null)
        {
            // Script 1 is added before script 2, each as a full tag-length-value string. With
            // neither present, the script stays empty.
            issuerScript += TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript1.getTagNumber(), issuerScript1Value);

        }

        String issuerScript2Value = outTags.get(BaseEmvTag.IssuerScript2.getTagNumber());

        if (issuerScript2Value != null)
        {
            issuerScript += TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript2.getTagNumber(), issuerScript2Value);
        }
        // The builder takes the converted host answer and a new, empty EmvParamDataExternal. The
        // auth code is filtered before it is set.
        return new PaymentCompleteTransactionData.
                Builder(
                new HostAnswerConverterAisina().forward(verificationComponents.getHostAnswerResult()),
                new EmvParamDataExternal()).
                setAuthCode(crunchCorrectNullAuthCode(verificationComponents.getAuthCode())).
                setiAuthData(issuerAuthenticationData).
                setRspCode(issuerAuthorizationResponseCode).
                setScript(issuerScript).
                build();
    }

    /**
     * Integer.parseInt decides the result. A nonzero number keeps the original string, so "001234"
     * stays "001234" and "-5" stays "-5". Zero ("000000"), null, text that is not a number and
     * values outside the int range all throw or parse to zero, and then yield "123456".
     */
    private String crunchCorrectNullAuthCode(String authCode) {
        String sAuthCode = "123456";
        try {
            int auth = Integer.parseInt(authCode);
            if (auth != 0) {
                sAuthCode = authCode;
            } else {
                sAuthCode = "123456";
            }
        } catch (Exception e) {
            sAuthCode = "123456";
        }
        return sAuthCode;
    }
}
