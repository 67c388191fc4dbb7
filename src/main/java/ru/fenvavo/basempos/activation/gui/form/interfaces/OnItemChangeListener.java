package ru.fenvavo.basempos.activation.gui.form.interfaces;

import ru.fenvavo.basempos.activation.gui.form.fields.BaseFormField;

public interface OnItemChangeListener {

    /**
     * Receives the field's name and data together with the form field that raised the change.
     */
    void onItemChange(String name, String data, BaseFormField field);
}
