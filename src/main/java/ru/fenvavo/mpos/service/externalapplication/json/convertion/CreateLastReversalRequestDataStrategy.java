/*
 * Parses the JSON text of a reversal request into an ExtAppReversalLastOperationRequest. The
 * factory selects it for the REVERSAL operation type. The text and manager are handed to the base
 * class for later use.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReversalLastOperationRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateLastReversalRequestDataStrategy extends CreateRequestDataStrategy{
    public CreateLastReversalRequestDataStrategy(final String jsonData, final JsonManager jsonManager){
        super(jsonData, jsonManager);
    }

    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        // The target class decides which fields are read from the payload. Parse failures are
        // thrown as DeserializationException, not returned as null here.
        return jsonManager.getDeserializer().deserialize(ExtAppReversalLastOperationRequest.class, jsonData);
    }
}
