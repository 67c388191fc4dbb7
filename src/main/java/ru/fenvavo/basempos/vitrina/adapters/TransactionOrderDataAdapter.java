/*
 * Lists the products of one order as rows with an icon, title, description, unit price, quantity
 * and amount in rubles. The constructor copies the given ProductOrderInt array into dataList once.
 * getCount, getItem and getView all read that list, so the rows do not change after construction.
 * getView reuses rows through a DataProductsHolder kept in the view tag and starts an icon load
 * for each row through the vitrina controller.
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

import java.util.ArrayList;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.DataProductsHolder;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;
import ru.fenvavo.basempos.vitrina.receivers.CallbackExternalReceiverImpl;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.basempos.vitrina.utils.VitrinaDrawableUtils;
import ru.fenvavo.vitrinalibrary.VitrinaController;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductOrderInt;

/**
 * Адаптер для отображения данных по заказу (по товарам)
 */
public class TransactionOrderDataAdapter extends CustomBaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	private Activity activity;
	private VitrinaController vitrina;
	/**
	 * Fixed copy of the order lines in their array order; position i is productOrders[i].
	 */
	private ArrayList<ProductOrderInt> dataList;

	public TransactionOrderDataAdapter(Context context, VitrinaController vitrina, ProductOrderInt[] productOrders) {
		super();
		this.context = context;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The context must be an Activity; it supplies icon sizes and the ruble string.
		this.activity = (Activity) context;

		this.vitrina = vitrina;

		dataList = new ArrayList<ProductOrderInt>();

		// A null array yields an empty list, so getCount returns 0.
		if (productOrders != null) {
			for (int i = 0; i < productOrders.length; i++) {
				dataList.add(productOrders[i]);
			}
		}
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ProductOrderInt item = (ProductOrderInt) getItem(position);

		DataProductsHolder dataHolder;

		// A holder is built only for a newly inflated row; a recycled row gets it back from its
		// tag, so the findViewById lookups run once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(
				R.layout.shoppingcart_order_data_adapter, null);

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

		// Rounding depends on the row's position among all getCount() rows.
		setRolledCorners(getCount(), position, dataHolder.getIcon(), dataHolder.getProductContainer(), activity);

		// Made visible on each bind because a recycled row may still show the previous item's
		// state.
		dataHolder.getIconProgressBar().setVisibility(View.VISIBLE);

		// Sizes are resolved from dimension resources and passed to loadIcon as decimal strings.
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
		// Shows x before the quantity, for example x2; the line total comes from getAmount, not
		// from price times count.
		dataHolder.getCount().setText("x" + Integer.toString(item.getCount()));
		((FontSupportedTextView) dataHolder.getTotalPrice()).setTextExtended(CurrencyUtils.getCurrencyValue(item.getAmount(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));

		return convertView;
	}
}
