package ru.fenvavo.basempos.activation.gui.form.data;

import android.text.TextWatcher;

import ru.fenvavo.basempos.activation.gui.form.BaseFormFieldType;

/**
 * EditText form field params
 * <p/>
 */
public class EditTextFormFieldData extends BaseFormFieldData {

	private Integer     editTextId;
	/**
	 * Null leaves the input type declared in the layout untouched.
	 */
	private Integer     inputType;
	/**
	 * Read on every text event, so a watcher set after the field is built still receives
	 * callbacks.
	 */
	private TextWatcher textWatcher;
	private String      hint;
	/**
	 * Hint and text are read once at construction. Later changes do not reach the widget.
	 */
	private String      text;

	/**
	 * Create params for EditText form fields
	 *
	 * @param fieldName       name for field
	 * @param layoutResource  layout resource identification for current field
	 * @param editTextId      identification for EditText in layout, using in current field
	 */
	public EditTextFormFieldData(String fieldName, Integer layoutResource, Integer editTextId) {
		super(fieldName, layoutResource);
		this.editTextId = editTextId;
	}

	@Override
	public BaseFormFieldType getType() {
		return BaseFormFieldType.EDITTEXT;
	}

	public Integer getInputType() {
		return inputType;
	}

	public EditTextFormFieldData setInputType(Integer inputType) {
		this.inputType = inputType;
		return this;
	}

	public Integer getEditTextId() {
		return editTextId;
	}

	public String getHint() {
		return hint;
	}

	public EditTextFormFieldData setHint(String hint) {
		this.hint = hint;
		return this;
	}

	public String getText() {
		return text;
	}

	public EditTextFormFieldData setText(String text) {
		this.text = text;
		return this;
	}

	public TextWatcher getTextWatcher() {
		return textWatcher;
	}

	public EditTextFormFieldData setTextWatcher(TextWatcher textWatcher) {
		this.textWatcher = textWatcher;
		return this;
	}
}
