/*
 * Fills a VerificationOnlineData for the device library with the auth code hex-encoded by
 * authCodeToHex, the tag map from createMapTagsFromTlv, and the host answer mapped by constant
 * name onto the library's HostAnswerResult. Null components give null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import m4bank.ru.wangposlib.dto.VerificationOnlineData;
import m4bank.ru.wangposlib.enums.HostAnswerResult;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;

public class ConverterVerificationComponentsWangPos extends ConverterVerificationComponents<VerificationOnlineData> {

    @Override
    public VerificationOnlineData createPaymentComponents(VerificationComponents verificationComponents) {
        VerificationOnlineData transportData = null;
        if (verificationComponents != null) {
            transportData = new VerificationOnlineData();
            transportData.setAuthCode(authCodeToHex(verificationComponents.getAuthCode()));
            transportData.setTlvTags(createMapTagsFromTlv(verificationComponents));
            // Guards the switch, which would throw on a null enum. A null host answer leaves the
            // field unset.
            if (verificationComponents.getHostAnswerResult() != null) {
                switch (verificationComponents.getHostAnswerResult()) {
                    case COMPLETE:
                        transportData.setHostAnswerResult(HostAnswerResult.COMPLETE);
                        break;
                    case DECLINE:
                        transportData.setHostAnswerResult(HostAnswerResult.DECLINE);
                        break;
                    case UNKNOWN:
                        transportData.setHostAnswerResult(HostAnswerResult.UNKNOWN);
                        break;
                    // Any constant other than COMPLETE, DECLINE or UNKNOWN also leaves the host
                    // answer unset.
                    default:
                        break;
                }
            }
        }
        return transportData;
    }
}
