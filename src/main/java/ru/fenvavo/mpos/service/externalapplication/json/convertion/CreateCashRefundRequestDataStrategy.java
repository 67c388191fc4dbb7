/*
 * Turns a cash refund request from raw JSON text into an ExtAppCashRefundRequest. The factory
 * picks this strategy for CASH_REFUND. The base class keeps the text and the JsonManager.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppCashRefundRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateCashRefundRequestDataStrategy extends CreateRequestDataStrategy{
    public CreateCashRefundRequestDataStrategy(final String jsonData, final JsonManager jsonManager){
        super(jsonData, jsonManager);
    }

    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        // The text is parsed only when this method runs, so malformed input surfaces here as a
        // DeserializationException for the caller to handle.
        return jsonManager.getDeserializer().deserialize(ExtAppCashRefundRequest.class, jsonData);
    }
}
