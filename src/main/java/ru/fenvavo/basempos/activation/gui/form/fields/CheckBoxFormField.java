/*
 * Wraps the checkbox and hint text of an inflated layout as a form field whose value is the string
 * "true" or "false". The constructor fills the widgets from the data. After that, each change of
 * the check state is validated against the base pattern, shown as an error through the hint's
 * selected state, and passed to the change listener. setData raises initMode around its own change
 * so that change is neither validated nor reported.
 */
package ru.fenvavo.basempos.activation.gui.form.fields;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import ru.fenvavo.basempos.activation.gui.form.data.CheckboxFormFieldData;
import ru.fenvavo.utils.network.log.CustomLog;

/**
 * Checkbox form field
 * <p/>
 */
public class CheckBoxFormField extends BaseFormField {

	private CheckboxFormFieldData data;
	private CheckBox              checkBox;
	private TextView              checkBoxHint;

	/**
	 * Create checkbox form field
	 *
	 * @param context context for widgets settings
	 * @param data    params for form field {@link CheckboxFormFieldData}
	 */
	public CheckBoxFormField(Context context, CheckboxFormFieldData data) {
		super(context, data);
		this.data = data;
		// Must run after super, because the widget lookups search the container that super
		// inflates.
		initCheckBoxField();
	}

	private void initCheckBoxField() {
		checkBox = (CheckBox) container.findViewById(data.getCheckBoxId());
		checkBoxHint = (TextView) container.findViewById(data.getCheckBoxHintId());
		// The initial value is set before the listener is attached, so it is never validated or
		// reported.
		checkBox.setChecked(data.getValue());
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!initMode) {
					if (isValid()) {
						hideError();
					} else {
						showError(false);
					}
					if (onItemChangeListener != null) {
						onItemChangeListener.onItemChange(getName(), getData(), CheckBoxFormField.this);
					}
				}
				initMode = false;
			}
		});
		checkBoxHint.setText(data.getHint());
	}

	@Override
	public String getData() {
		return String.valueOf(checkBox.isChecked());
	}

	@Override
	public void setData(String data) {
		initMode = true;
		checkBox.setChecked(Boolean.parseBoolean(data));
		// Cleared here too: setChecked with an unchanged state fires no callback, and the flag
		// would otherwise swallow the user's next change.
		initMode = false;
	}

	@Override
	public void hideError() {
		checkBoxHint.setSelected(false);
		super.hideError();
	}

	@Override
	public void showError(boolean focus) {
		checkBoxHint.setSelected(true);
		super.showError(focus);
		CustomLog.v("Shadow", "This field: " + getName() + " - bad filled");
	}
}
