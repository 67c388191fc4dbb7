package ru.fenvavo.basempos.activation.gui.form.interfaces;

import ru.fenvavo.basempos.activation.gui.form.fields.BaseFormField;

public interface OnItemChangeListener {

    /**
     * Receives two string values together with the form field that raised the change.
     */
    void onItemChange(String s, String s2, BaseFormField field);
}
