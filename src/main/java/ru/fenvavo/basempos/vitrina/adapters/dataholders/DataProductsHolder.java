/*
 * Caches the child views of one product row so list adapters can fetch them from the row's tag
 * instead of calling findViewById on every bind. Adapters fill it once when a row is inflated and
 * read it back when the row is reused. The shopping cart and order adapters set the container,
 * icon, title, description, price, count, total price and progress bar. The other view fields stay
 * null unless their setters are called elsewhere.
 */
package ru.fenvavo.basempos.vitrina.adapters.dataholders;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;

public class DataProductsHolder extends DataHolder {
	private RelativeLayout productContainer;
	private LinearLayout infoContainer;
	/**
	 * Holds the view that shows the quantity, not the quantity itself.
	 */
	private TextView count;
	private RolledImageView icon;
	private RolledImageView shoppingCartIcon;
	private ProgressBar iconProgressBar;
	private TextView title;
	private TextView description;
	/**
	 * The adapters cast both price views to FontSupportedTextView, so the layouts must use that
	 * class for them.
	 */
	private TextView price;
	private TextView totalPrice;
	private TextView hiddenClickFieldForAnim;
	/**
	 * Plain flag with no view behind it; it starts false.
	 */
	private boolean animState;

	public ProgressBar getIconProgressBar() {
		return iconProgressBar;
	}

	public void setIconProgressBar(ProgressBar iconProgressBar) {
		this.iconProgressBar = iconProgressBar;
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

	public TextView getHiddenClickFieldForAnim() {
		return hiddenClickFieldForAnim;
	}

	public void setHiddenClickFieldForAnim(TextView hiddenClickFieldForAnim) {
		this.hiddenClickFieldForAnim = hiddenClickFieldForAnim;
	}

	public boolean getAnimState() {
		return animState;
	}

	public void setAnimState(boolean animState) {
		this.animState = animState;
	}
}
