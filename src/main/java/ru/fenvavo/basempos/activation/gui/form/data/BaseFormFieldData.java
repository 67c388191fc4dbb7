package ru.fenvavo.basempos.activation.gui.form.data;

import java.util.regex.Pattern;

import ru.fenvavo.basempos.activation.gui.form.BaseFormFieldType;

/**
 * Base params for form field
 * <p/>
 */
public abstract class BaseFormFieldData {

	private final Integer layoutResource;
	private final String  fieldName;
	/**
	 * Null by default, which makes every value valid. The field copies it at construction, so
	 * later changes do not reach fields already built.
	 */
	private       Pattern pattern;

	/**
	 * Create base params for field
	 *
	 * @param fieldName      name for field
	 * @param layoutResource layout resource identification
	 */
	public BaseFormFieldData(String fieldName, Integer layoutResource) {
		this.layoutResource = layoutResource;
		this.fieldName = fieldName;
	}

	/**
	 * Return layout resource identification, using in current field
	 *
	 * @return layout resource identification
	 */
	public Integer getLayoutResource() {
		return layoutResource;
	}

	/**
	 * Return field name
	 *
	 * @return field name
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Return pattern for current field for validation
	 *
	 * @return pattern for validation
	 */
	public Pattern getPattern() {
		return pattern;
	}

	/**
	 * Set pattern for current field for validation
	 *
	 * @param pattern pattern for validation
	 */
	public BaseFormFieldData setPattern(Pattern pattern) {
		// Returns the base type, so call subclass setters before this one when chaining.
		this.pattern = pattern;
		return this;
	}

	/**
	 * Return field type
	 *
	 * @return field type {@link BaseFormFieldType}
	 */
	public abstract BaseFormFieldType getType();
}
