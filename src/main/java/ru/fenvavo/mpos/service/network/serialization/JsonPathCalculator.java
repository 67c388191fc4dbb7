/*
 * Returns the @JsonPath value of the request's runtime class; without that annotation
 * getAnnotation gives null and this throws NullPointerException.
 */
package ru.fenvavo.mpos.service.network.serialization;

import ru.fenvavo.mpos.service.network.Mappable;

public class JsonPathCalculator {

    public <T extends Mappable> String getJsonPath(T request) {
        JsonPath jsonPathAnnotation = request.getClass().getAnnotation(JsonPath.class);
        return jsonPathAnnotation.value();
    }
}
