package ru.fenvavo.basempos.activation.gui.form.data;

import android.widget.ArrayAdapter;

import ru.fenvavo.basempos.activation.gui.form.BaseFormFieldType;

/**
 * Spinner form field params
 * <p/>
 */
public class SpinnerFormFieldData extends BaseFormFieldData {

	/**
	 * Set on the spinner at construction and also used by setData to look up a position by value.
	 */
	private final ArrayAdapter<CharSequence> adapter;
	private final Integer                    spinnerId;
	private       Integer                    position;
	/**
	 * The item at this index is reported as null data. With both defaults at 0, a new field starts
	 * with null data, which a pattern sees as an empty string.
	 */
	private       Integer                    positionOfNullElement;

	/**
	 * Create params for Spinner form fields
	 *
	 * @param fieldName       name for field
	 * @param layoutResource  layout resource identification for current field
	 * @param spinnerId       identification for Spinner in layout, using in current field
	 * @param adapter         adapter for spinner before inflate layout
	 */
	public SpinnerFormFieldData(String fieldName, Integer layoutResource, Integer spinnerId,
								ArrayAdapter<CharSequence> adapter) {
		super(fieldName, layoutResource);
		this.adapter = adapter;
		this.spinnerId = spinnerId;
		position = 0;
		positionOfNullElement = 0;
	}

	public Integer getSpinnerId() {
		return spinnerId;
	}

	@Override
	public BaseFormFieldType getType() {
		return BaseFormFieldType.SPINNER;
	}

	public ArrayAdapter<CharSequence> getAdapter() {
		return adapter;
	}

	public Integer getPosition() {
		return position;
	}

	public SpinnerFormFieldData setPosition(Integer position) {
		this.position = position;
		return this;
	}

	public Integer getPositionOfNullElement() {
		return positionOfNullElement;
	}

	/**
	 * Unlike the other setters it returns nothing, so it cannot be chained.
	 */
	public void setPositionOfNullElement(Integer positionOfNullElement) {
		this.positionOfNullElement = positionOfNullElement;
	}
}
