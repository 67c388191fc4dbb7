/*
 * Lists categories followed by in-stock products, using one layout that holds both a category
 * block and a product block; each row shows one block and hides the other. The constructor keeps
 * only products with positive stock, and counts, lookups and product positions all use that
 * filtered list. For a product, getView applies rounded corners by the product's index among
 * products, requests its icon with a receiver that gets the progress bar, and fills the title,
 * description and ruble price. Clicks on the row's parts go through OnClickListenerImpl to the
 * Listener passed to setListener, which must be set before the first click.
 */
package ru.fenvavo.basempos.vitrina.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seppius.i18n.plurals.PluralResources;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.DataFullCategoryHolder;
import ru.fenvavo.basempos.vitrina.adapters.receivers.ProductRolledImageReceiverImpl;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;

public class FullCategoryAdapter extends CustomBaseAdapter {

    /**
     * getType returns only CATEGORY or PRODUCT, never UNKNOWN.
     */
    public static final int UNKNOWN = 0;
    public static final int CATEGORY = 1;
    public static final int PRODUCT = 2;

    private Context context;
    private LayoutInflater inflater = null;
    private ProductCategoryInt[] products;
    /**
     * Products with stock above zero, in their original order. This list, not the raw array, backs
     * getCount and getItem.
     */
    private ArrayList<ProductCategoryInt> productsList;
    private CategoriesInt[] categories;
    private OperationActivity activity;
    private Listener listener;

    public FullCategoryAdapter(Context context, ProductCategoryInt[] products, CategoriesInt[] categories) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null products array gives an empty filtered list.
        int length = products == null ? 0 : products.length;
        productsList = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            // Zero or negative stock hides a product. For stocks [5, 0, 2], two products remain,
            // at indices 0 and 1.
            if (products[i].getStock() > 0) {
                productsList.add(products[i]);
            }
        }
        this.categories = categories;
        // The unfiltered array is kept, but the code shown never reads it for counting or lookup.
        this.products = products;
        activity = (OperationActivity)context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The total is the category count plus the in-stock product count, and either part counts
        // as 0 when null.
        return getLength(categories) + getLength(productsList);
    }

    private int getLength(Object[] objects) {
        return objects != null ? objects.length : 0;
    }

    private int getLength(List objects) {
        return objects != null ? objects.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With 2 categories and 3 in-stock products, positions 0 and 1 are categories and
        // positions 2 to 4 are products 0 to 2. If categories is null its length is 0, so every
        // position is a product and the array is never indexed.
        return (position + 1) > getLength(categories) ?
                productsList.get(position - getLength(categories)) : categories[position];
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the row id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataFullCategoryHolder dataHolder;
        // Both item kinds share one layout, so any recycled row from this adapter can be refilled.
        // A null check alone is enough here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.full_category_adapter, null);
            dataHolder = new DataFullCategoryHolder();
            dataHolder.setCategoryTitle((TextView) convertView.findViewById(R.id.categoryTitle));
            dataHolder.setCategoryDescription((TextView) convertView.findViewById(R.id.categoryDescription));
            dataHolder.setCategoryContainer((LinearLayout) convertView.findViewById(R.id.categoryContainer));
            dataHolder.setProductContainer((RelativeLayout)convertView.findViewById(R.id.productContainer));
            dataHolder.setId(getItemId(position));
            dataHolder.setIcon((RolledImageView) convertView.findViewById(R.id.icon));
            dataHolder.setShoppingCartIcon((RolledImageView) convertView.findViewById(R.id.iconShoppingCart));
            dataHolder.setHiddenClickFieldForAnim((TextView) convertView.findViewById(R.id.hiddenClickFieldForAnim));
            dataHolder.setInfoContainer((LinearLayout) convertView.findViewById(R.id.infoContainer));
            dataHolder.setTitle((TextView) convertView.findViewById(R.id.title));
            dataHolder.setDescription((TextView) convertView.findViewById(R.id.description));
            dataHolder.setPrice((TextView) convertView.findViewById(R.id.price));
            dataHolder.setIconProgressBar((ProgressBar)convertView.findViewById(R.id.loadImageProgressBar));
            convertView.setTag(dataHolder);
        } else {
            dataHolder = (DataFullCategoryHolder)convertView.getTag();
        }
        // Each branch toggles both containers, so a reused row built for the other kind is
        // switched over correctly.
        if (getType(position) == PRODUCT) {
            dataHolder.getCategoryContainer().setVisibility(View.GONE);
            dataHolder.getProductContainer().setVisibility(View.VISIBLE);
            // The radius is passed to the image receiver, which applies its own corner rounding
            // once the icon arrives.
            float r = activity.getResources().getDimensionPixelSize(R.dimen.corners_radius);
            // Corners are chosen by index among products only. The first product is styled as the
            // top of the run even when categories come before it.
            setRolledCorners(getLength(productsList), calculateProductPosition(position), dataHolder.getIcon(), dataHolder.getShoppingCartIcon(), dataHolder.getProductContainer(), activity);
            ProductCategoryInt item = (ProductCategoryInt)getItem(position);
            // The spinner is shown before the icon request, and the receiver is given both the
            // spinner and the icon view.
            dataHolder.getIconProgressBar().setVisibility(View.VISIBLE);
            // The icon width and height come from integer resources and are passed as strings. The
            // receiver gets the same product count and index used for the corners above.
            item.loadIcon(activity.getVitrinaFragmentController().getDataHolder().getVitrina(), Integer.toString(activity.getResources().getInteger(R.integer.icon_load_width)), Integer.toString(activity.getResources().getInteger(R.integer.icon_load_height)), new ProductRolledImageReceiverImpl(dataHolder.getIcon(), dataHolder.getIconProgressBar(), getLength(productsList), calculateProductPosition(position), r));
            // Each bind installs new listeners carrying the current position and row, replacing
            // the ones left on a reused view.
            dataHolder.getIcon().setOnClickListener(new OnClickListenerImpl(position, convertView, this));
            dataHolder.getHiddenClickFieldForAnim().setOnClickListener(new OnClickListenerImpl(position, convertView, this));
            dataHolder.getShoppingCartIcon().setOnClickListener(new OnClickListenerImpl(position, convertView, this));
            dataHolder.getInfoContainer().setOnClickListener(new OnClickListenerImpl(position, convertView, this));
            dataHolder.getTitle().setText(item.getTitle());
            dataHolder.getDescription().setText(item.getDescription());
            ((FontSupportedTextView)dataHolder.getPrice()).setTextExtended(CurrencyUtils.getCurrencyValue(item.getPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));
        } else if (getType(position) == CATEGORY) {
            dataHolder.getCategoryContainer().setVisibility(View.VISIBLE);
            dataHolder.getProductContainer().setVisibility(View.GONE);
            CategoriesInt item = (CategoriesInt)getItem(position);
            // A PluralResources failure is swallowed, and the code falls back to the platform
            // plurals below.
            PluralResources pluralizer = null;
            try {
                pluralizer = new PluralResources(activity.getResources());
            } catch (Throwable e) {

            }
            dataHolder.getCategoryTitle().setText(item.getTitle());
            if (pluralizer != null) {
                // Each count serves both to pick the plural form and as the format argument. For 1
                // subcategory and 7 products the text is the form for 1, then " - ", then the form
                // for 7.
                dataHolder.getCategoryDescription().setText(pluralizer.getQuantityString(R.plurals.categories_declension, item.getCategoriesCount(), item.getCategoriesCount()) + " - " + pluralizer.getQuantityString(R.plurals.products_declension, item.getProductsCount(), item.getProductsCount()));
            } else {
                dataHolder.getCategoryDescription().setText(activity.getResources().getQuantityString(R.plurals.categories_declension, item.getCategoriesCount(), item.getCategoriesCount()) + " - " + activity.getResources().getQuantityString(R.plurals.products_declension, item.getProductsCount(), item.getProductsCount()));
            }
            // Only the whole category block is clickable, unlike product rows, which register four
            // separate click targets.
            dataHolder.getCategoryContainer().setOnClickListener(new OnClickListenerImpl(position, convertView, this));
        }
        // Position and type are stored on every bind, so a reused holder always reflects the row
        // it now shows.
        dataHolder.setPosition(position);
        dataHolder.setType(getType(position));
        return convertView;
    }

    private int getType(int position) {
        // A position at or beyond the category count is a product. This must match the split used
        // in getItem.
        return (position + 1) > getLength(categories) ? PRODUCT : CATEGORY;
    }

    private int calculateProductPosition(int position) {
        // Converts a combined position to an index within productsList, for example position 3
        // with 2 categories gives 1.
        return (position + 1) > getLength(categories) ? position - getLength(categories) : position;
    }

    public interface Listener {
        /**
         * position is the combined list position, itm is the whole row, clickedView is the child
         * that was tapped, and adapter is this adapter.
         */
        void onClick(int position, View itm, View clickedView, BaseAdapter adapter);
    }

    /**
     * Captures the position, row and adapter at bind time and forwards them with the tapped view.
     */
    private class OnClickListenerImpl implements View.OnClickListener {

        private View convertView;
        private int position;
        private BaseAdapter adapter;

        public OnClickListenerImpl(int position, View itm, BaseAdapter adapter) {
            this.position = position;
            convertView = itm;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            // The listener is read at click time, so a click before setListener has been called
            // throws NullPointerException.
            listener.onClick(position, convertView, view, adapter);
        }
    }
}
