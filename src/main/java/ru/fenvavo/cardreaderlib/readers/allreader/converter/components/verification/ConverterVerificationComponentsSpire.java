package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.util.spirelib.api.dto.GoOnlineData;
import ru.fenvavo.util.spirelib.api.enums.SpireIccGoOnlineResult;
import ru.fenvavo.util.spirelib.api.enums.SpireIccIssuerResponse;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * Конвертор данных TLV в объект GoOnlineData "Spire"
 */
public class ConverterVerificationComponentsSpire extends ConverterVerificationComponents<GoOnlineData> {

    /**
     * Значение со значением 000...
     */
    private static final String defaultIssuerAuthenticationData = "00000000000000000000";

    /**
     * Тип транзакции
     */
    private TransactionType transactionType;

    /**
     * Конструктор
     */
    public ConverterVerificationComponentsSpire(TransactionType transactionType) {
        // The type may be null. A null type counts as neither CANCEL nor REVERSAL_OF_LAST.
        this.transactionType = transactionType;
    }

    @Override
    public GoOnlineData createPaymentComponents(VerificationComponents verificationComponents) {
        if (verificationComponents == null) return null;
        // The map always holds 91 and 8A (appendTags), so authorizationResponseCodeValue and
        // issuerAuthenticationDataValue are not null here.
        Map<String, String> outTags = createMapTagsFromTlv(verificationComponents);
        String issuerAuthorizationResponseCode = "00";
        String issuerAuthenticationData = defaultIssuerAuthenticationData;
        String issuerScript = ""; // the issuer script is empty

        String authorizationResponseCodeValue = outTags.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
        if (authorizationResponseCodeValue != null) {
            issuerAuthorizationResponseCode = outTags.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
            // A value longer than 2 chars is treated as hex-encoded ASCII. For example, 4 hex
            // digits become 2 chars. On an encoding error the hex value is kept.
            if (issuerAuthorizationResponseCode.length() > 2) {
                try {
                    issuerAuthorizationResponseCode = new String(UtilHex.fromHexString(issuerAuthorizationResponseCode), "us-ascii");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        String issuerAuthenticationDataValue = outTags.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber());
        if (issuerAuthenticationDataValue != null) {
            issuerAuthenticationData = outTags.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber());
        }
        String issuerScript1Value = outTags.get(BaseEmvTag.IssuerScript1.getTagNumber());
        if (issuerScript1Value != null) {
            // Script 1 is appended before script 2, each rewrapped as TLV. With neither tag
            // present, the script stays "".
            issuerScript += TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript1.getTagNumber(), issuerScript1Value);
        }
        String issuerScript2Value = outTags.get(BaseEmvTag.IssuerScript2.getTagNumber());
        if (issuerScript2Value != null) {
            issuerScript += TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript2.getTagNumber(), issuerScript2Value);
        }

        // Для отмены и возврата последней операции нулевые данные аутентификации эмитента не передаются
        if (isEmptyIssuerAuthenticationData() && issuerAuthenticationData != null && issuerAuthenticationData.equals(defaultIssuerAuthenticationData)) {
            issuerAuthenticationData = "";
        }

        // The host was reached, so the result is fixed. The issuer response follows the host
        // answer: only a decline is passed on as such.
        return (new GoOnlineData.Builder())
                .goOnlineResult(SpireIccGoOnlineResult.AUTHORIZATION_SUCCESS)
                .issuerResponse(verificationComponents.getHostAnswerResult() == HostAnswerResult.DECLINE ? SpireIccIssuerResponse.DECLINED : SpireIccIssuerResponse.APPROVED)
                .issuerAuthorizationResponseCode(issuerAuthorizationResponseCode)
                .issuerAuthenticationData(issuerAuthenticationData)
                .issuerScript(issuerScript)
                .build();
    }

    /**
     * Проверяет, является ли транзакция отменой или возвратом последней операции.
     *
     * @return true для CANCEL и REVERSAL_OF_LAST
     */
    private boolean isEmptyIssuerAuthenticationData() {
        return transactionType != null && (transactionType == TransactionType.CANCEL || transactionType == TransactionType.REVERSAL_OF_LAST);
    }
}
