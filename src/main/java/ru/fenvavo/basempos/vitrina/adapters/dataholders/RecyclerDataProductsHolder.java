/*
 * Base recycler holder for product rows: it keeps the row's child views and an animation flag, and
 * passes the root view to RecyclerDataHolder. It does no view lookups of its own. Subclasses such
 * as the full-category holder fill the fields through the setters in their constructors and read
 * them back when binding. Any field a subclass does not set stays null.
 */
package ru.fenvavo.basempos.vitrina.adapters.dataholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;

public class RecyclerDataProductsHolder extends RecyclerDataHolder {
	private RelativeLayout productContainer;
	/**
	 * Inner product area; the full-category holder attaches its click and swipe listeners here.
	 */
	private RelativeLayout productSubContainer;
	private LinearLayout infoContainer;
	private TextView count;
	private RolledImageView icon;
	private RolledImageView shoppingCartIcon;
	private ProgressBar iconProgressBar;
	private TextView title;
	private TextView description;
	private TextView price;
	private TextView totalPrice;
	/**
	 * Starts false; isAnimState and getAnimState both return it.
	 */
	private boolean animState;

	public RecyclerDataProductsHolder(View v) {
		super(v);
	}

	/**
	 * Does nothing; the full-category holder binds through onBind(int) instead.
	 */
	public void onBind() {

	}

	public ProgressBar getIconProgressBar() {
		return iconProgressBar;
	}

	public void setIconProgressBar(ProgressBar iconProgressBar) {
		this.iconProgressBar = iconProgressBar;
	}

	public RelativeLayout getProductSubContainer() {
		return productSubContainer;
	}

	public void setProductSubContainer(RelativeLayout productSubContainer) {
		this.productSubContainer = productSubContainer;
	}

	/**
	 * Returns the same value as getAnimState.
	 */
	public boolean isAnimState() {
		return animState;
	}

	public RelativeLayout getProductContainer() {
		return productContainer;
	}

	public void setProductContainer(RelativeLayout productContainer) {
		this.productContainer = productContainer;
	}

	public TextView getCount() {
		return count;
	}
	public void setCount(TextView count) {
		this.count = count;
	}
	public RolledImageView getIcon() {
		return icon;
	}
	public void setIcon(RolledImageView icon) {
		this.icon = icon;
	}
	public TextView getTitle() {
		return title;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}

	public TextView getDescription() {
		return description;
	}

	public void setDescription(TextView description) {
		this.description = description;
	}

	public TextView getPrice() {
		return price;
	}

	public void setPrice(TextView price) {
		this.price = price;
	}

	public TextView getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(TextView totalPrice) {
		this.totalPrice = totalPrice;
	}

	public RolledImageView getShoppingCartIcon() {
		return shoppingCartIcon;
	}

	public void setShoppingCartIcon(RolledImageView shoppingCartIcon) {
		this.shoppingCartIcon = shoppingCartIcon;
	}

	public LinearLayout getInfoContainer() {
		return infoContainer;
	}

	public void setInfoContainer(LinearLayout infoContainer) {
		this.infoContainer = infoContainer;
	}

	public boolean getAnimState() {
		return animState;
	}

	public void setAnimState(boolean animState) {
		this.animState = animState;
	}
}
