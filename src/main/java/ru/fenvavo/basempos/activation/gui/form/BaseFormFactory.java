/*
 * Static entry point that builds a VerticalListForm, whose constructor creates the fields from
 * dataList and adds their views to rootContainer.
 */
package ru.fenvavo.basempos.activation.gui.form;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

import ru.fenvavo.basempos.activation.gui.form.data.BaseFormFieldData;

public class BaseFormFactory {
    public static VerticalListForm createVerticalListForm(Context context, LinearLayout rootContainer, List<BaseFormFieldData> dataList) {
        return new VerticalListForm(context, rootContainer, dataList);
    }
}
