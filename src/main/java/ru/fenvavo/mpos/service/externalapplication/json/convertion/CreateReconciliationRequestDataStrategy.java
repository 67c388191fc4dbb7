/*
 * Parses the JSON text of a reconciliation request into an ExtAppReconciliationRequest. The
 * factory selects it for the RECONCILIATION operation type. The text and manager are stored by the
 * base class.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReconciliationRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateReconciliationRequestDataStrategy extends CreateRequestDataStrategy{
    public CreateReconciliationRequestDataStrategy(final String jsonData, final JsonManager jsonManager){
        super(jsonData, jsonManager);
    }

    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        // The payload is read on each call. A DeserializationException thrown during parsing is
        // passed on to the caller.
        return jsonManager.getDeserializer().deserialize(ExtAppReconciliationRequest.class, jsonData);
    }
}
