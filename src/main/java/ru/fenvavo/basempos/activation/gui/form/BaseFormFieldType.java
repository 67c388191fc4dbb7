/*
 * Kinds of form field, each paired with a fixed string code returned by getCode.
 */
package ru.fenvavo.basempos.activation.gui.form;

public enum BaseFormFieldType {
    CHECKBOX("CheckBox"),
    EDITTEXT("EditText"),
    SPINNER("Spinner");

    private String code;

    BaseFormFieldType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
