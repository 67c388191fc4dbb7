package ru.fenvavo.basempos.activation.gui.form.fields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenvavo.basempos.activation.gui.form.BaseFormFieldType;
import ru.fenvavo.basempos.activation.gui.form.data.BaseFormFieldData;
import ru.fenvavo.basempos.activation.gui.form.interfaces.OnItemChangeListener;

/**
 * Base form field
 */
public abstract class BaseFormField {

	protected final Context      context;
	protected final String       name;
	protected final BaseFormFieldType type;
	protected Pattern                 pattern;
	protected OnItemChangeListener    onItemChangeListener;
	protected ViewGroup               container;
	/**
	 * Set before a programmatic change so the next widget callback skips validation and the change
	 * listener. Every callback clears it again.
	 */
	protected boolean                 initMode;
	protected boolean                 errorShow;

	/**
	 * Create base field for adding to layout
	 *
	 * @param context context for widgets settings
	 * @param data    params for form field {@link BaseFormFieldData}
	 */
	BaseFormField(Context context, BaseFormFieldData data) {
		this.context = context;
		name = data.getFieldName();
		type = data.getType();
		// Copied once, so setPattern on the data after construction does not change this field's
		// validation.
		pattern = data.getPattern();
		initMode = false;
		errorShow = false;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root element's layout parameters are not applied.
		// Whoever adds the container supplies them.
		container = (ViewGroup) layoutInflater.inflate(data.getLayoutResource(), null);
	}

	/**
	 * Return view group, contained in this field
	 *
	 * @return view group of this field {@link ViewGroup}
	 */
	public ViewGroup getContainer() {
		return container;
	}

	/**
	 * Return field name
	 *
	 * @return name of form field
	 */
	public String getName() {
		return name;
	}

	/**
	 * Return form field type
	 *
	 * @return type of form field
	 */
	public BaseFormFieldType getType() {
		return type;
	}

	/**
	 * Return data for current form field
	 *
	 * @return value for current form field
	 */
	public abstract String getData();

	/**
	 * Set data for current form field
	 *
	 * @param data new value for current form field
	 */
	public abstract void setData(String data);

	/**
	 * Return property valid value of field
	 *
	 * @return true if field is valid else false
	 */
	public boolean isValid() {
		String data;
		boolean result = true;
		// Null data is validated as an empty string, so the pattern must accept "" for an unset
		// field to pass.
		if (getData() == null) {
			data = "";
		} else {
			data = getData();
		}
		// Without a pattern every value, null included, is valid.
		if (pattern != null) {
			Matcher matcher = pattern.matcher(data);
			result = matcher.matches();
		}
		return result;
	}

	/**
	 * Return listener for changing field data
	 *
	 * @return {@link OnItemChangeListener} current listener
	 */
	public OnItemChangeListener getOnItemChangeListener() {
		return onItemChangeListener;
	}

	/**
	 * Set listener for field data changing
	 *
	 * @param onItemChangeListener current listener
	 */
	public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
		this.onItemChangeListener = onItemChangeListener;
	}

	public void invalidate() {}

	/**
	 * Mark this field like bad filled
	 *
	 * @param focus bring focus to field if true or not bring otherwise
	 */
	public void showError(boolean focus) {
		if (focus) {
			container.requestFocus();
		}
		// This only records the state. Subclasses mark the error visually by setting their
		// widgets' selected or activated state.
		errorShow = true;
	}

	/**
	 * Mark this field like filled right
	 */
	public void hideError() {
		errorShow = false;
	}
}
