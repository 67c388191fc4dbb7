/*
 * Parses the JSON text of a reconciliation that leaves the day open into an
 * ExtAppReconciliationNotCloseDayRequest. The factory selects it for RECONCILIATION_NOT_CLOSE_DAY.
 * The constructor only forwards the text and manager.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReconciliationNotCloseDayRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateReconciliationNotCloseDayRequestDataStrategy extends CreateRequestDataStrategy {
    public CreateReconciliationNotCloseDayRequestDataStrategy(final String jsonData, final JsonManager jsonManager){
        super(jsonData, jsonManager);
    }

    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        // Parsing is deferred to this call. Invalid JSON is reported as a DeserializationException
        // rather than by returning an empty request.
        return jsonManager.getDeserializer().deserialize(ExtAppReconciliationNotCloseDayRequest.class, jsonData);
    }
}
