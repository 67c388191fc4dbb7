/*
 * Adapts the CheckBoxFormField constructor to the builder interface so the factory can create
 * checkbox fields from checkbox data.
 */
package ru.fenvavo.basempos.activation.gui.form.building;

import android.content.Context;

import ru.fenvavo.basempos.activation.gui.form.data.CheckboxFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.fields.CheckBoxFormField;

/**
 * Checkbox form field builder
 * <p/>
 */
class CheckboxFormFieldBuilder implements BaseFormFieldBuilder<CheckBoxFormField, CheckboxFormFieldData> {

	@Override
	public CheckBoxFormField build(Context context, CheckboxFormFieldData data) {
		// Each call makes a new field with its own inflated layout; nothing is cached.
		return new CheckBoxFormField(context, data);
	}
}
