/*
 * Lists only the products that have stock above zero. The constructor filters the given array once
 * into productsList, and getCount, getItem and getView all read that filtered list, so a row
 * position counts in-stock products, not entries of the original array. getView either reuses the
 * holder tagged on a recycled view or inflates product_adapter and caches its child views. It then
 * applies rounded corners, starts an asynchronous icon load and fills in the title, description
 * and ruble price. The Context passed in must be an OperationActivity, because the constructor
 * casts it.
 */
package ru.fenvavo.basempos.vitrina.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.DataProductsHolder;
import ru.fenvavo.basempos.vitrina.adapters.receivers.ProductRolledImageReceiverImpl;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.basempos.vitrina.utils.VitrinaDrawableUtils;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;

public class ProductsCategoryAdapter extends CustomBaseAdapter {
    private Context context;
    private ProductCategoryInt[] products;
    private ArrayList<ProductCategoryInt> productsList;
    private ListView listView;
    private LayoutInflater inflater = null;
    private OperationActivity activity;

    public ProductsCategoryAdapter(Context context, ProductCategoryInt[] products, ListView listView) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null array gives length 0, an empty list and a getCount of 0, so no row is ever
        // requested.
        int length = (products == null) ? 0 : products.length;
        productsList = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            // Products with a stock of zero or below are dropped. For example, stocks [3, 0, 1]
            // give two rows, and row 1 is the third product of the array.
            if (products[i].getStock() > 0) {
                productsList.add(products[i]);
            }
        }
        this.products = products;
        // This cast throws ClassCastException unless the context is an OperationActivity, which
        // getView needs for resources, strings and the vitrina controller.
        this.activity = (OperationActivity) context;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return (productsList != null) ? productsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position indexes the filtered productsList, not the products array.
        return productsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DataProductsHolder dataHolder;
        // A recycled view is reused only when its tag really is a DataProductsHolder. Any other
        // view is replaced by a fresh inflation whose child views are looked up once and cached in
        // a new holder.
        if (view != null && view.getTag() instanceof DataProductsHolder)
            dataHolder = (DataProductsHolder) view.getTag();
        else {
            view = inflater.inflate(R.layout.product_adapter,
                    null);
            dataHolder = new DataProductsHolder();
            dataHolder.setProductContainer((RelativeLayout) view.findViewById(R.id.productContainer));
            dataHolder.setPosition(position);
            dataHolder.setId(getItemId(position));
            dataHolder.setIcon((RolledImageView) view.findViewById(R.id.icon));
            dataHolder.setShoppingCartIcon((RolledImageView) view.findViewById(R.id.iconShoppingCart));
            dataHolder.setHiddenClickFieldForAnim((TextView) view.findViewById(R.id.hiddenClickFieldForAnim));
            dataHolder.setInfoContainer((LinearLayout) view.findViewById(R.id.infoContainer));
            dataHolder.setTitle((TextView) view.findViewById(R.id.title));
            dataHolder.setDescription((TextView) view.findViewById(R.id.description));
            dataHolder.setPrice((TextView) view.findViewById(R.id.price));
            dataHolder.setIconProgressBar((ProgressBar) view.findViewById(R.id.loadImageProgressBar));
            view.setTag(dataHolder);
        }
        // The corner radius in pixels is read here so that the image receiver below can round the
        // loaded icon with the same radius.
        float radius = activity.getResources().getDimensionPixelSize(R.dimen.corners_radius);
        // The row count and this position are passed with the icon, cart icon and container views
        // to the base-class corner helper, so it knows where the row sits in the list.
        setRolledCorners(getCount(), position, dataHolder.getIcon(), dataHolder.getShoppingCartIcon(), dataHolder.getProductContainer(), activity);
        ProductCategoryInt product = (ProductCategoryInt) getItem(position);
        // The progress bar is shown before every load request, including on reused rows, and the
        // same bar is handed to the receiver.
        dataHolder.getIconProgressBar().setVisibility(View.VISIBLE);
        // The icon size comes from dimension resources through getComfortSize and is passed to
        // loadIcon as decimal strings.
        int maxWidth = VitrinaDrawableUtils.getComfortSize(activity, R.dimen.product_icon_width);
        int maxHeight = VitrinaDrawableUtils.getComfortSize(activity, R.dimen.product_icon_height);
        // The icon is loaded through the vitrina reached via the activity's fragment controller.
        // The receiver gets the icon view, progress bar, count, position and radius.
        product.loadIcon(activity.getVitrinaFragmentController().getDataHolder().getVitrina(), Integer.toString(maxWidth), Integer.toString(maxHeight),
                new ProductRolledImageReceiverImpl(dataHolder.getIcon(),
                dataHolder.getIconProgressBar(), getCount(), position, radius));
        dataHolder.getTitle().setText(product.getTitle());
        dataHolder.getDescription().setText(product.getDescription());
        ((FontSupportedTextView) dataHolder.getPrice()).setTextExtended
                (CurrencyUtils.getCurrencyValue(product.getPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));
        return view;
    }


}
