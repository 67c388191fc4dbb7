package ru.fenvavo.basempos.activation.gui.form.fields;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import ru.fenvavo.basempos.activation.gui.form.data.SpinnerFormFieldData;
import ru.fenvavo.utils.network.log.CustomLog;

/**
 * Spinner form field
 * <p/>
 */
public class SpinnerFormField extends BaseFormField {

	private SpinnerFormFieldData data;
	private Spinner              field;

	/**
	 * Create Spinner form field
	 *
	 * @param context context for widgets settings
	 * @param data    params for form field {@link SpinnerFormFieldData}
	 */
	public SpinnerFormField(Context context, SpinnerFormFieldData data) {
		super(context, data);
		this.data = data;
		initSpinnerField();
	}

	private void initSpinnerField() {
		field = (Spinner) container.findViewById(data.getSpinnerId());
		field.setAdapter(data.getAdapter());
		// The initial selection is applied before the listener is attached.
		field.setSelection(data.getPosition());
		field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (!initMode) {
					if (isValid()) {
						hideError();
					} else {
						showError(false);
					}
					if (onItemChangeListener != null) {
						onItemChangeListener.onItemChange(getName(), getData(), SpinnerFormField.this);
					}
				}
				initMode = false;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}

	@Override
	public void invalidate() {}

	@Override
	public String getData() {
		// Selecting the null-element position yields null, which isValid treats as an empty
		// string. The Integer is unboxed, so positions are compared by value.
		return field.getSelectedItemPosition() == data.getPositionOfNullElement() ? null :
					   field.getSelectedItem().
							   toString();
	}

	@Override
	public void setData(String data) {
		// The value is found by equality among the adapter's items, so it must match an item
		// exactly, case included.
		int position = this.data.getAdapter().getPosition(data);
		// No selection callback comes when the position does not change, so initMode is set only
		// when one will, else it would skip the user's next selection.
		if (position != field.getSelectedItemPosition()) {
			initMode = true;
		}
		field.setSelection(position);
	}

	@Override
	public void hideError() {
		// The error mark is shown both on the container (selected) and on the spinner (activated),
		// so both must be reset together.
		container.setSelected(false);
		field.setActivated(false);
		super.hideError();
	}

	@Override
	public void showError(boolean focus) {
		container.setSelected(true);
		field.setActivated(true);
		super.showError(focus);
		CustomLog.v("Shadow", "This field: " + getName() + " - bad filled");
	}
}
