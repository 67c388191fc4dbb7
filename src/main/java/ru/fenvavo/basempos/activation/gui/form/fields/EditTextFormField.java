/*
 * Wraps an EditText from an inflated layout as a form field whose value is the typed text.
 * Construction applies the hint, the text and an optional input type from the data. It then
 * attaches one watcher that forwards every event to the data's own watcher. After each change, the
 * watcher validates against the base pattern, toggles the selected state to show the error and
 * notifies the change listener. setData sets initMode so its own text change is still forwarded
 * but is not validated or reported. The watcher clears the flag after that change.
 */
package ru.fenvavo.basempos.activation.gui.form.fields;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import ru.fenvavo.basempos.activation.gui.form.data.EditTextFormFieldData;
import ru.fenvavo.utils.network.log.CustomLog;

/**
 * EditText form field
 * <p/>
 */
public class EditTextFormField extends BaseFormField {

	private EditTextFormFieldData data;
	private EditText              field;

	/**
	 * Create EditText form field
	 *
	 * @param context context for widgets settings
	 * @param data    params for form field {@link EditTextFormFieldData}
	 */
	public EditTextFormField(Context context, EditTextFormFieldData data) {
		super(context, data);
		this.data = data;
		initEditTextField();
	}

	private void initEditTextField() {
		field = (EditText) container.findViewById(data.getEditTextId());
		field.setHint(data.getHint());
		// The text is set before the watcher is added, so the initial value is neither validated
		// nor reported.
		field.setText(data.getText());
		if (data.getInputType() != null) {
			field.setInputType(data.getInputType());
		}
		field.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// The data's watcher is looked up on every event, so a watcher set on the data
				// after construction still receives events.
				if (EditTextFormField.this.data.getTextWatcher() != null) {
					EditTextFormField.this.data.getTextWatcher().beforeTextChanged(s, start, count, after);
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (EditTextFormField.this.data.getTextWatcher() != null) {
					EditTextFormField.this.data.getTextWatcher().onTextChanged(s, start, before, count);
				}
			}

			@Override
			public void afterTextChanged(final Editable s) {
				if (EditTextFormField.this.data.getTextWatcher() != null) {
					EditTextFormField.this.data.getTextWatcher().afterTextChanged(s);
				}
				if (!initMode) {
					if (isValid()) {
						hideError();
					} else {
						showError(false);
					}
					if (onItemChangeListener != null) {
						onItemChangeListener.onItemChange(getName(), getData(), EditTextFormField.this);
					}
				}
				initMode = false;
			}
		});
	}

	@Override
	public String getData() {
		return field.getText().toString();
	}

	@Override
	public void setData(String data) {
		initMode = true;
		field.setText(data);
	}

	@Override
	public void hideError() {
		super.hideError();
		field.setSelected(false);
	}

	@Override
	public void showError(boolean focus) {
		super.showError(focus);
		field.setSelected(true);
		CustomLog.v("Shadow", "This field: " + getName() + " - bad filled");
	}
}
