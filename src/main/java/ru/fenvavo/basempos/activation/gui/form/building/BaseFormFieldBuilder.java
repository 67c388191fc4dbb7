package ru.fenvavo.basempos.activation.gui.form.building;

import android.content.Context;

import ru.fenvavo.basempos.activation.gui.form.data.BaseFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.fields.BaseFormField;

/**
 * {@link BaseFormField} base builder class
 * <p/>
 */
interface BaseFormFieldBuilder<Field extends BaseFormField, Data extends BaseFormFieldData> {

	/**
	 * Build {@link BaseFormField} with specifed context and params
	 *
	 * @param context context for widgets
	 * @param data    params for field
	 * @return {@link BaseFormField} field built
	 */
	Field build(Context context, Data data);
}
