/*
 * Base for strategies that parse one request's JSON: a subclass reads jsonData through jsonManager
 * in fillingData and returns the matching ExtAppBaseRequest subtype, or throws
 * DeserializationException.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

/**
 * Reads the JSON of another application's request into the request class of its operation.
 */
public abstract class CreateRequestDataStrategy {

    protected final String jsonData;
    protected final JsonManager jsonManager;

    public CreateRequestDataStrategy(final String jsonData, final JsonManager jsonManager) {
        this.jsonData = jsonData;
        this.jsonManager = jsonManager;
    }

    /**
     * Declared to return the base type, so the concrete request class is chosen by each subclass.
     */
    public abstract ExtAppBaseRequest fillingData() throws DeserializationException;
}
