/*
 * Shows the shopping cart of the vitrina controller in a ListView. The constructor and refresh
 * copy the cart's product keys into dataArray, and getItem maps a position to the cart element
 * under that key. getView inflates shoppingcart_adapter for a new row and caches its child views,
 * plus an increase/decrease panel wired to the callback. On every call it points that panel at the
 * row's element, sets the stock limit and current count, starts the icon load and writes the unit
 * and total prices in rubles.
 */
package ru.fenvavo.basempos.vitrina.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.ShoppingcartDataHolder;
import ru.fenvavo.basempos.vitrina.gui.ShoppingcartIncreaseDecreaseCallback;
import ru.fenvavo.basempos.vitrina.gui.ShoppingcartIncreaseDecreasePanel;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;
import ru.fenvavo.basempos.vitrina.receivers.CallbackExternalReceiverImpl;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.basempos.vitrina.utils.VitrinaDrawableUtils;
import ru.fenvavo.vitrinalibrary.VitrinaController;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCartElement;

public class ShoppingcartAdapter extends CustomBaseAdapter {
    private VitrinaController vitrina;
    private Context context;
    private ShoppingcartIncreaseDecreaseCallback increaseDecreaseCallback;
    private LayoutInflater inflater = null;
    private OperationActivity activity;
    /**
     * Snapshot of the cart keys, taken in map iteration order; position i selects the i-th key.
     */
    private String[] dataArray;

    public ShoppingcartAdapter(Context context, ShoppingcartIncreaseDecreaseCallback increaseDecreaseCallback) {
        this.context = context;
        this.increaseDecreaseCallback = increaseDecreaseCallback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = (OperationActivity) context;
        vitrina = activity.getVitrinaFragmentController().getDataHolder().getVitrina();
        int size = vitrina.getShoppingCart().getCount();
        // An empty cart leaves the array as it was, null at first, and getCount returns 0, so
        // getItem is not reached.
        if (size > 0) {
            dataArray = new String[size];
            vitrina.getShoppingCart().getProductsData().keySet().toArray(dataArray);
        }
    }

    public void refresh() {
        // The controller is looked up again before the keys are rebuilt, then notifyDataSetChanged
        // makes the list call getView for its visible rows.
        this.activity = (OperationActivity) context;
        vitrina = activity.getVitrinaFragmentController().getDataHolder().getVitrina();
        int size = vitrina.getShoppingCart().getCount();
        if (size > 0) {
            dataArray = new String[size];
            vitrina.getShoppingCart().getProductsData().keySet().toArray(dataArray);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A missing cart counts as zero rows.
        return (vitrina.getShoppingCart() != null) ? vitrina.getShoppingCart().getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The element is looked up in the cart by the key stored at this position.
        return vitrina.getShoppingCart().getProduct(dataArray[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ShoppingCartElement element = (ShoppingCartElement) getItem(position);
        ShoppingcartDataHolder dataHolder;
        // Recycled views are assumed to carry a ShoppingcartDataHolder tag, since this method tags
        // every view it inflates.
        if (view == null) {
            view = inflater.inflate(R.layout.shoppingcart_adapter,
                    null);
            dataHolder = new ShoppingcartDataHolder();
            dataHolder.setIcon((RolledImageView) view.findViewById(R.id.icon));
            dataHolder.setTitle((TextView) view.findViewById(R.id.title));
            dataHolder.setDescription((TextView) view.findViewById(R.id.description));
            dataHolder.setPrice((TextView) view.findViewById(R.id.price));
            dataHolder.setTotalPrice((TextView) view.findViewById(R.id.totalPrice));
            dataHolder.setIconProgressBar((ProgressBar) view.findViewById(R.id.loadImageProgressBar));
            view.setTag(dataHolder);
            // The panel is built once per row view, and the calls below re-target it to the
            // current element each time the view is reused.
            dataHolder.setIncreaseDecreasePanel(new ShoppingcartIncreaseDecreasePanel(view, increaseDecreaseCallback));
        } else {
            dataHolder = (ShoppingcartDataHolder) view.getTag();
        }
        // The count panel is forced visible on every bind, reused views included.
        view.findViewById(R.id.productCountPanel).setVisibility(View.VISIBLE);
        dataHolder.getIconProgressBar().setVisibility(View.VISIBLE);
        int maxWidth = VitrinaDrawableUtils.getComfortSize(activity, R.dimen.product_icon_width);
        int maxHeight = VitrinaDrawableUtils.getComfortSize(activity, R.dimen.product_icon_height);
        // The receiver gets the icon view and its progress bar, and the progress bar is made
        // visible just before the request.
        element.loadIcon(vitrina, Integer.toString(maxWidth), Integer.toString(maxHeight), new CallbackExternalReceiverImpl(dataHolder.getIcon(), dataHolder.getIconProgressBar()));
        dataHolder.getIncreaseDecreasePanel().setItem(element);
        // The panel's upper limit is the element's stock, and its starting count is the quantity
        // the cart already holds.
        dataHolder.getIncreaseDecreasePanel().setMaxCount(element.getStock());
        dataHolder.getIncreaseDecreasePanel().setCount(element.getCount());
        dataHolder.getTitle().setText(element.getTitle());
        dataHolder.getDescription().setText(element.getDescription());
        ((FontSupportedTextView) dataHolder.getPrice()).setTextExtended
                (CurrencyUtils.getCurrencyValue(element.getPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));
        ((FontSupportedTextView) dataHolder.getTotalPrice()).setTextExtended
                (CurrencyUtils.getCurrencyValue(element.getTotalPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));
        return view;
    }
}
