/*
 * Parses a payment request's JSON text into an ExtAppPaymentRequest. The factory uses this one
 * strategy for both CASH_PAYMENT and CARD_PAYMENT. The text and manager go to the base class.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppPaymentRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreatePaymentRequestDataStrategy extends CreateRequestDataStrategy {

    public CreatePaymentRequestDataStrategy(final String jsonData, final JsonManager jsonManager){
        super(jsonData, jsonManager);
    }

    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        // Cash and card payments therefore produce the same request type. A failed parse is
        // reported by throwing DeserializationException.
        return jsonManager.getDeserializer().deserialize(ExtAppPaymentRequest.class, jsonData);

    }
}
