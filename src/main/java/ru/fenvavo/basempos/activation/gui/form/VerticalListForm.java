/*
 * Form that lays its fields out in the given LinearLayout. The base constructor creates the
 * fields, then each field's container view is added to rootContainer in data list order.
 */
package ru.fenvavo.basempos.activation.gui.form;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

import ru.fenvavo.basempos.activation.gui.form.data.BaseFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.fields.BaseFormField;

public class VerticalListForm extends BaseForm {
    public VerticalListForm(Context context, LinearLayout rootContainer, List<BaseFormFieldData> baseFormFieldDataList) {
        super(context, baseFormFieldDataList);
        /* add elements to rootContainer LinearLayout */
        container = rootContainer;
        for (BaseFormField field : fieldList) {
            container.addView(field.getContainer());
        }
    }
}
