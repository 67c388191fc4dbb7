/*
 * Picks a builder by the data's field type and returns the widget it builds, so callers need not
 * know the concrete field classes.
 */
package ru.fenvavo.basempos.activation.gui.form.building;

import android.content.Context;

import ru.fenvavo.basempos.activation.gui.form.data.BaseFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.fields.BaseFormField;

/**
 * {@link BaseFormField} field factory
 */
@SuppressWarnings("unchecked")
public class BaseFormFieldFactory {

	@SuppressWarnings("rawtypes")
	public static BaseFormField createField(Context context, BaseFormFieldData data) {
		BaseFormFieldBuilder builder = null;
		// Only checkbox, edit text and spinner have cases; any other type leaves builder null and
		// the method returns null instead of throwing.
		switch (data.getType()) {
			case CHECKBOX:
				builder = new CheckboxFormFieldBuilder();
				break;
			case EDITTEXT:
				builder = new EditTextFormFieldBuilder();
				break;
			case SPINNER:
				builder = new SpinnerFormFieldBuilder();
				break;
		}
		if (builder != null) {
			return builder.build(context, data);
		} else {
			return null;
		}
	}
}
