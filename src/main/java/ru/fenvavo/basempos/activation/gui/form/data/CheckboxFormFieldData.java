package ru.fenvavo.basempos.activation.gui.form.data;

import ru.fenvavo.basempos.activation.gui.form.BaseFormFieldType;

/**
 * Checkbox form field params
 */
public class CheckboxFormFieldData extends BaseFormFieldData {

	private final Integer checkBoxId;
	private final Integer checkBoxHintId;
	/**
	 * Initial checked state, false by default. It is unboxed when the field is built, so setting
	 * null makes construction throw.
	 */
	private       Boolean value = false;
	private String hint;

	/**
	 * Create checkbox params for form field
	 *
	 * @param fieldName       name for field
	 * @param layoutResource  layout resource identification for current field
	 * @param checkBoxId      identification for checkbox
	 * @param checkBoxHintId  identification fro checkbox hint
	 */
	public CheckboxFormFieldData(String fieldName, Integer layoutResource, Integer checkBoxId, Integer checkBoxHintId) {
		super(fieldName, layoutResource);
		this.checkBoxId = checkBoxId;
		this.checkBoxHintId = checkBoxHintId;
	}

	/**
	 * Return identification checkbox
	 *
	 * @return identification checkbox
	 */
	public Integer getCheckBoxId() {
		return checkBoxId;
	}

	/**
	 * Return identification checkbox hint
	 *
	 * @return identification checkbox hint
	 */
	public Integer getCheckBoxHintId() {
		return checkBoxHintId;
	}

	@Override
	public BaseFormFieldType getType() {
		return BaseFormFieldType.CHECKBOX;
	}

	public Boolean getValue() {
		return value;
	}

	/**
	 * Read only once, when the field is built. Later changes do not affect an existing field.
	 */
	public CheckboxFormFieldData setValue(Boolean value) {
		this.value = value;
		return this;
	}

	public String getHint() {
		return hint;
	}

	public CheckboxFormFieldData setHint(String hint) {
		this.hint = hint;
		return this;
	}
}
