/*
 * Turns a card refund request from raw JSON text into an ExtAppCardRefundRequest. The factory
 * picks this strategy for CARD_REFUND. The base class holds the text and the JsonManager given to
 * the constructor.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppCardRefundRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateCardRefundRequestDataStrategy extends CreateRequestDataStrategy{
    public CreateCardRefundRequestDataStrategy(final String jsonData, final JsonManager jsonManager){
        super(jsonData, jsonManager);
    }

    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        // Parsing happens on each call, not when the object is built, so a
        // DeserializationException comes out of this method and not the constructor.
        return jsonManager.getDeserializer().deserialize(ExtAppCardRefundRequest.class, jsonData);
    }
}
