package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import com.example.dmitry.roamlib.data.external.PaymentData;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;

/**
 * Converts the host's answer into the Roam reader's PaymentData: the authorization code as hex
 * of its characters and the host TLV as a tag map (with default 91 and 8A when missing). Null
 * gives null.
 */
public class ConverterVerificationComponentsRoam extends ConverterVerificationComponents<PaymentData> {

    @Override
    public PaymentData createPaymentComponents(VerificationComponents verificationComponents) {
        PaymentData paymentData = null;
        if (verificationComponents != null) {
            paymentData = new PaymentData();
            paymentData.setAuthCode(authCodeToHex(verificationComponents.getAuthCode()));
            paymentData.setTlvTags(createMapTagsFromTlv(verificationComponents));
        }
        return paymentData;
    }
}
