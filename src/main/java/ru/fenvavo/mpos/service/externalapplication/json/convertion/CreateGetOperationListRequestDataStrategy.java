/*
 * Parses the JSON text of a request for the operation list into an ExtAppGetOperationListRequest.
 * The factory selects it for GET_OPERATION_LIST. The constructor only passes the text and manager
 * to the base class.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppGetOperationListRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateGetOperationListRequestDataStrategy extends CreateRequestDataStrategy{

    public CreateGetOperationListRequestDataStrategy(final String jsonData, final JsonManager jsonManager){
        super(jsonData, jsonManager);
    }

    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        // Each call parses the stored text again. Any DeserializationException from the
        // deserializer propagates unchanged to the caller.
        return jsonManager.getDeserializer().deserialize(ExtAppGetOperationListRequest.class, jsonData);
    }
}
