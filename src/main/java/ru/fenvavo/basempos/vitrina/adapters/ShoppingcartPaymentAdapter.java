/*
 * Shows the vitrina's shopping cart as list rows, each with an icon, title, description, unit
 * price, quantity and line total in rubles. The constructor and refresh() copy the cart's product
 * keys into dataArray. getItem turns a row position into a key and asks the cart for that element,
 * so row order is the key set's order at copy time. getView reuses rows through a
 * DataProductsHolder kept in the view tag and starts an icon load for each row. getCount reads the
 * cart live, so refresh() has to run after every cart change to keep dataArray as long as the
 * reported count.
 */
package ru.fenvavo.basempos.vitrina.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.DataProductsHolder;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;
import ru.fenvavo.basempos.vitrina.receivers.CallbackExternalReceiverImpl;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.basempos.vitrina.utils.VitrinaDrawableUtils;
import ru.fenvavo.vitrinalibrary.VitrinaController;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCartElement;

/**
 * Адаптер для экрана "Корзина"
 */
public class ShoppingcartPaymentAdapter extends CustomBaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	private Activity activity;
	/**
	 * Snapshot of cart keys: row i shows the element stored under dataArray[i]. It stays null
	 * while the cart has been empty since construction, and getCount then reports 0 rows.
	 */
	private String[] dataArray;
	private VitrinaController vitrina;

	public ShoppingcartPaymentAdapter(Context context, VitrinaController vitrina) {
		super();
		this.context = context;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The context has to be an Activity; it supplies icon sizes and the ruble string in
		// getView.
		this.activity = (Activity) context;

		this.vitrina = vitrina;

		// The array is sized from the cart count so toArray can fill it in place.
		int length = vitrina.getShoppingCart().getCount();

		if (length > 0) {
			dataArray = new String[length];
			vitrina.getShoppingCart().getProductsData().keySet().toArray(dataArray);
		}
	}

	public void refresh() {
		// Here the context must be an OperationActivity, or the cast throws ClassCastException.
		activity = (OperationActivity) context;

		int length = vitrina.getShoppingCart().getCount();

		// If the cart is now empty the old keys stay in place; getCount returns 0, so they are not
		// read.
		if (length > 0) {
			dataArray = new String[length];
			vitrina.getShoppingCart().getProductsData().keySet().toArray(dataArray);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int result = 0;

		// A missing cart counts as 0 rows.
		if (vitrina.getShoppingCart() != null) {
			result = vitrina.getShoppingCart().getCount();
		}

		return result;
	}

	@Override
	public Object getItem(int position) {
		return vitrina.getShoppingCart().getProduct(dataArray[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShoppingCartElement item = (ShoppingCartElement) getItem(position);

		DataProductsHolder dataHolder;

		if (convertView == null) {
			convertView = inflater.inflate(
				R.layout.shoppingcart_payment_adapter, null);

			dataHolder = new DataProductsHolder();
			dataHolder.setProductContainer((RelativeLayout) convertView.findViewById(R.id.productContainer));
			dataHolder.setIcon((RolledImageView) convertView.findViewById(R.id.icon));
			dataHolder.setTitle((TextView) convertView.findViewById(R.id.title));
			dataHolder.setDescription((TextView) convertView.findViewById(R.id.description));
			dataHolder.setPrice((TextView) convertView.findViewById(R.id.price));
			dataHolder.setCount((TextView) convertView.findViewById(R.id.count));
			dataHolder.setTotalPrice((TextView) convertView.findViewById(R.id.totalPrice));
			dataHolder.setIconProgressBar((ProgressBar) convertView.findViewById(R.id.loadImageProgressBar));
			convertView.setTag(dataHolder);
		} else {
			dataHolder = (DataProductsHolder) convertView.getTag();
		}

		// Corner rounding of the icon and container is chosen from this row's position among all
		// getCount() rows.
		setRolledCorners(getCount(), position, dataHolder.getIcon(), dataHolder.getProductContainer(), activity);

		// Shown again on every bind, since a recycled row may still carry the previous item's
		// finished state.
		dataHolder.getIconProgressBar().setVisibility(View.VISIBLE);

		int width = VitrinaDrawableUtils.getComfortSize(activity, R.dimen.product_icon_width);
		int height = VitrinaDrawableUtils.getComfortSize(activity, R.dimen.product_icon_height);
		item.loadIcon(vitrina,
				Integer.toString(width),
				Integer.toString(height),
				new CallbackExternalReceiverImpl(
					dataHolder.getIcon(), dataHolder.getIconProgressBar()));

		dataHolder.getTitle().setText(item.getTitle());
		dataHolder.getDescription().setText(item.getDescription());
		((FontSupportedTextView) dataHolder.getPrice()).setTextExtended(CurrencyUtils.getCurrencyValue(item.getPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));
		// The quantity is prefixed with x, so a count of 3 shows as x3; the price and the line
		// total use the same ruble formatting.
		dataHolder.getCount().setText("x" + Integer.toString(item.getCount()));
		((FontSupportedTextView) dataHolder.getTotalPrice()).setTextExtended(CurrencyUtils.getCurrencyValue(item.getTotalPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));

		return convertView;
	}
}
