/*
 * Parses the JSON text of a request for the reconciliation list into an
 * ExtAppReconciliationHostListRequest. The factory selects it for GET_RECONCILIATION_LIST. The
 * base class holds the text and the JsonManager.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReconciliationHostListRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateReconciliationHostListDataStrategy extends CreateRequestDataStrategy{
    public CreateReconciliationHostListDataStrategy(final String jsonData, final JsonManager jsonManager){
        super(jsonData, jsonManager);
    }

    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        // Nothing is parsed until this call. A DeserializationException from the deserializer
        // reaches the caller unchanged.
        return jsonManager.getDeserializer().deserialize(ExtAppReconciliationHostListRequest.class, jsonData);
    }
}
