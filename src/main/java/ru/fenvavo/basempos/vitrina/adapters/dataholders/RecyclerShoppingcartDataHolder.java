/*
 * Shows one shopping-cart element as a recycler row with a quantity panel. The constructor looks
 * up the row's views once, attaches a new increase/decrease panel wired to the given callback, and
 * makes the count panel visible. onBind then fills those views for one adapter position. The icon
 * loads asynchronously: the progress bar is shown first, and the receiver is given both the icon
 * view and the bar.
 */
package ru.fenvavo.basempos.vitrina.adapters.dataholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.adapters.CustomBaseRecyclerAdapter;
import ru.fenvavo.basempos.vitrina.gui.ShoppingcartIncreaseDecreaseCallback;
import ru.fenvavo.basempos.vitrina.gui.ShoppingcartIncreaseDecreasePanel;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;
import ru.fenvavo.basempos.vitrina.receivers.CallbackExternalReceiverImpl;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.basempos.vitrina.utils.VitrinaDrawableUtils;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCartElement;

public class RecyclerShoppingcartDataHolder extends RecyclerDataProductsHolder {

    /**
     * Supplies the item for each bound position; items at this holder's positions must be
     * ShoppingCartElement, or the cast in onBind throws ClassCastException.
     */
    private CustomBaseRecyclerAdapter adapter;

    private OperationActivity activity;

    private ShoppingcartIncreaseDecreasePanel increaseDecreasePanel;

    public ShoppingcartIncreaseDecreasePanel getIncreaseDecreasePanel() {
        return increaseDecreasePanel;
    }

    public void setIncreaseDecreasePanel(ShoppingcartIncreaseDecreasePanel increaseDecreasePanel) {
        this.increaseDecreasePanel = increaseDecreasePanel;
    }

    public RecyclerShoppingcartDataHolder(View v, OperationActivity activity, CustomBaseRecyclerAdapter adapter, ShoppingcartIncreaseDecreaseCallback callback) {
        super(v);
        this.adapter = adapter;
        this.activity = activity;
        setIcon((RolledImageView) v.findViewById(R.id.icon));
        setTitle((TextView) v.findViewById(R.id.title));
        setDescription((TextView) v.findViewById(R.id.description));
        setPrice((TextView) v.findViewById(R.id.price));
        setTotalPrice((TextView) v.findViewById(R.id.totalPrice));
        setIconProgressBar((ProgressBar) v.findViewById(R.id.loadImageProgressBar));
        setIncreaseDecreasePanel(new ShoppingcartIncreaseDecreasePanel(v, callback));
        //делаем видимой панельку
        v.findViewById(R.id.productCountPanel).setVisibility(View.VISIBLE);
    }

    @Override
    public void onBind(int position) {
        // The holder is reused for many positions, so every view below is reset from the item on
        // each bind rather than only once in the constructor.
        ShoppingCartElement item = (ShoppingCartElement) adapter.getItem(position);

        // Shown before the request so the row shows loading state until the receiver, which holds
        // this same bar, handles the result.
        getIconProgressBar().setVisibility(View.VISIBLE);

        // The icon size is read from the product icon dimensions and sent to the loader as decimal
        // strings.
        int width = VitrinaDrawableUtils.getComfortSize(activity, R.dimen.product_icon_width);
        int height = VitrinaDrawableUtils.getComfortSize(activity, R.dimen.product_icon_height);

        item.loadIcon(activity.getVitrinaFragmentController().getDataHolder().getVitrina(), Integer.toString(width), Integer.toString(height),
                new CallbackExternalReceiverImpl(getIcon(), getIconProgressBar()));
        // The panel is re-pointed at this item and holder on every bind, so its buttons act on the
        // row's current element and not on the element the recycled holder showed before.
        getIncreaseDecreasePanel().setItem(item);
        getIncreaseDecreasePanel().setDataHolder(this);
        // The element's stock is passed as the panel's upper bound before its current count is
        // set.
        getIncreaseDecreasePanel().setMaxCount(item.getStock());
        getIncreaseDecreasePanel().setCount(item.getCount());

        getTitle().setText(item.getTitle());
        getDescription().setText(item.getDescription());

        // Цены
        ((FontSupportedTextView) getPrice()).setTextExtended(CurrencyUtils.getCurrencyValue(item.getPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));
        ((FontSupportedTextView) getTotalPrice()).setTextExtended(CurrencyUtils.getCurrencyValue(item.getTotalPrice(), CurrencyUtils.Currency.RUB) + " " +  activity.getString(R.string.rub_simbol));

        // Stores the bound position on the holder so code that holds the holder can tell which row
        // it shows.
        setViewPosition(position);

    }


}
