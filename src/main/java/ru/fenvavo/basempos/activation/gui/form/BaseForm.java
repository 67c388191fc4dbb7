/*
 * Base of activation forms built from a list of field descriptions. The constructor turns each
 * BaseFormFieldData into a field through BaseFormFieldFactory, keeping list order, and subclasses
 * place the fields' views into container. Values move in and out as a name-to-data map through
 * loadValue and getValueMap. validate and getWrongField check fields in that same order, so
 * getWrongField returns the field that validate marks with showError(true). A change listener set
 * on the form is pushed to every field.
 */
package ru.fenvavo.basempos.activation.gui.form;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.basempos.activation.gui.form.building.BaseFormFieldFactory;
import ru.fenvavo.basempos.activation.gui.form.data.BaseFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.fields.BaseFormField;
import ru.fenvavo.basempos.activation.gui.form.interfaces.OnItemChangeListener;

public abstract class BaseForm {
    protected List<BaseFormField> fieldList;
    /**
     * Assigned by subclasses, not here. invalidate calls it directly, so it must be set before
     * invalidate runs.
     */
    protected ViewGroup container;

    protected Context context;

    protected OnItemChangeListener onItemChangeListener;
    protected OnItemChangeListener baseItemChangeListener;
    protected OnItemChangeListener finalItemChangeListener;

    /**
     * Fields receive whatever getOnItemChangeListener returns during construction;
     * setOnItemChangeListener later replaces it on all of them.
     */
    BaseForm(Context context, List<BaseFormFieldData> baseFormFieldDataList) {
        fieldList = new ArrayList<>();
        if (baseFormFieldDataList != null) {
            for (BaseFormFieldData fieldData : baseFormFieldDataList) {
                BaseFormField field = BaseFormFieldFactory.createField(context, fieldData);
                field.setOnItemChangeListener(getOnItemChangeListener());
                fieldList.add(field);
            }
        }
    }

    public void invalidate() {
        for (BaseFormField field : fieldList) {
            field.invalidate();
        }
        container.invalidate();
    }

    /**
     * Keyed by field name, so if two fields share a name, the later one in the list overwrites the
     * earlier one.
     */
    public HashMap<String, String> getValueMap() {
        HashMap<String, String> map = new HashMap<>();
        for (BaseFormField field : fieldList) {
            map.put(field.getName(), field.getData());
        }
        return map;
    }

    /**
     * Fields whose name is absent from the map keep their current data, and a null map changes
     * nothing.
     */
    public void loadValue(Map<String, String> valueMap) {
        if (valueMap != null) {
            for (BaseFormField field : fieldList) {
                if (valueMap.containsKey(field.getName())) {
                    field.setData(valueMap.get(field.getName()));
                }
            }
        }
    }

    /**
     * Only the first invalid field gets showError(true); later invalid fields get
     * showError(false), and valid fields are left untouched. For fields A valid and B and C
     * invalid, B shows true and C shows false.
     */
    public void validate() {
        if (fieldList != null) {
            BaseFormField wrongField = null;
            for (BaseFormField f : fieldList) {
                if (!f.isValid()) {
                    if (wrongField != null) {
                        f.showError(false);
                    } else {
                        wrongField = f;
                        f.showError(true);
                    }
                }

            }
        }
    }

    /**
     * @return first wrong field or null
     */
    public BaseFormField getWrongField() {
        if (fieldList != null) {
            for (BaseFormField f : fieldList) {
                if (!f.isValid()) {
                    return f;
                }
            }
        }
        return null;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        onItemChangeListener = listener;
        for (BaseFormField field : fieldList) {
            field.setOnItemChangeListener(getOnItemChangeListener());
        }
    }

    public OnItemChangeListener getOnItemChangeListener() {
        return onItemChangeListener;
    }

}
