/*
 * Adds category views (a container, a title and a description) to the product row holder, so one
 * cached object can hold both the category views and the product views of a row. These fields stay
 * null until their setters are called.
 */
package ru.fenvavo.basempos.vitrina.adapters.dataholders;

import android.widget.LinearLayout;
import android.widget.TextView;

public class DataFullCategoryHolder extends DataProductsHolder {
	private LinearLayout categoryContainer;
	private TextView categoryTitle;
	private TextView categoryDescription;

	public TextView getCategoryTitle() {
		return categoryTitle;
	}
	public void setCategoryTitle(TextView categoryTitle) {
		this.categoryTitle = categoryTitle;
	}
	public TextView getCategoryDescription() {
		return categoryDescription;
	}
	public void setCategoryDescription(TextView categoryDescription) {
		this.categoryDescription = categoryDescription;
	}

	public LinearLayout getCategoryContainer() {
		return categoryContainer;
	}
	public void setCategoryContainer(LinearLayout categoryContainer) {
		this.categoryContainer = categoryContainer;
	}
}
