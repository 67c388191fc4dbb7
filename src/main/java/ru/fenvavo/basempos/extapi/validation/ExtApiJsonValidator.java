/*
 * Keeps a JSON string, a type label and a Gson instance; isValid reports a flag that starts as
 * true when the object is built.
 */
package ru.fenvavo.basempos.extapi.validation;

import com.google.gson.Gson;

public class ExtApiJsonValidator {

    boolean valid = true;

    private String json;
    private String type;

    Gson gson = new Gson();

    public ExtApiJsonValidator(String json, String type) {
        this.json = json;
        this.type = type;
    }

    public boolean isValid() {
        return valid;
    }

}
