/*
 * Adapts the EditTextFormField constructor to the builder interface so the factory can create text
 * fields from edit text data.
 */
package ru.fenvavo.basempos.activation.gui.form.building;

import android.content.Context;

import ru.fenvavo.basempos.activation.gui.form.data.EditTextFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.fields.EditTextFormField;

/**
 * EditText form field builder
 */
class EditTextFormFieldBuilder implements BaseFormFieldBuilder<EditTextFormField, EditTextFormFieldData> {

	@Override
	public EditTextFormField build(Context context, EditTextFormFieldData data) {
		// Each call makes a new field with its own inflated layout; nothing is cached.
		return new EditTextFormField(context, data);
	}
}
