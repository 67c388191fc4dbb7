/*
 * Adapts the SpinnerFormField constructor to the builder interface so the factory can create
 * spinner fields from spinner data.
 */
package ru.fenvavo.basempos.activation.gui.form.building;

import android.content.Context;

import ru.fenvavo.basempos.activation.gui.form.data.SpinnerFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.fields.SpinnerFormField;

/**
 * Spinner form field builder
 */
class SpinnerFormFieldBuilder implements BaseFormFieldBuilder<SpinnerFormField, SpinnerFormFieldData> {

	@Override
	public SpinnerFormField build(Context context, SpinnerFormFieldData data) {
		// Each call makes a new field with its own inflated layout; nothing is cached.
		return new SpinnerFormField(context, data);
	}
}
