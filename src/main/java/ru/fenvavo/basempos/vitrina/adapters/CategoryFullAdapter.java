/*
 * Shows a CategoryAdapter and a ProductsCategoryAdapter as one list, with all categories first and
 * then the products. Each combined position is mapped to one sub-adapter and a local index, and
 * that sub-adapter builds the row. The row's DataHolder tag is then stamped with the combined
 * type, position and id, so click handling can tell rows apart. createAdapter builds both
 * sub-adapters from raw arrays.
 */
package ru.fenvavo.basempos.vitrina.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.DataHolder;
import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;

public class CategoryFullAdapter extends CustomBaseAdapter {

    /**
     * getType returns only CATEGORY or PRODUCT, never UNKNOWN.
     */
    public static final int UNKNOWN = 0;
    public static final int CATEGORY = 1;
    public static final int PRODUCT = 2;

    private Context context;
    private LayoutInflater inflater = null;
    private ProductsCategoryAdapter products;
    private CategoryAdapter categories;
    private OperationActivity activity;

    public CategoryFullAdapter(Context context, ProductsCategoryAdapter products, CategoryAdapter categories) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.products = products;
        this.categories = categories;
        activity = (OperationActivity)context;
    }

    @Override
    public int getCount() {
        // The total is the number of categories plus the number of products.
        return products.getCount() + categories.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Positions below the category count map to categories, and the rest map to products
        // shifted by that count. With 3 categories, position 2 gives category 2 and position 3
        // gives product 0.
        return (position + 1) > categories.getCount() ? products.getItem(position - categories.getCount()) : categories.getItem(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getType(position);
        if (type == PRODUCT) {
            // The cast below relies on the sub-adapter's row tag being a DataHolder.
            convertView = products.getView(calculatePosition(position), convertView, parent);
            ((DataHolder)convertView.getTag()).setType(PRODUCT);
            ((DataHolder)convertView.getTag()).setPosition(position);
            ((DataHolder)convertView.getTag()).setId(getItemId(position));
        } else if (type == CATEGORY) {
            convertView = categories.getView(calculatePosition(position), convertView, parent);
            ((DataHolder)convertView.getTag()).setType(CATEGORY);
            ((DataHolder)convertView.getTag()).setPosition(position);
            ((DataHolder)convertView.getTag()).setId(getItemId(position));
        }
        // When getType matches neither branch, the passed view is returned unchanged.
        return convertView;
    }

    private int calculatePosition(int position) {
        // Converts a combined position to a local index. With 3 categories, position 4 becomes
        // product index 1, and positions 0 to 2 are unchanged.
        return (position + 1) > categories.getCount() ? position - categories.getCount() : position;
    }

    private int getType(int position) {
        // This uses the same split rule as getItem and calculatePosition, and the three must stay
        // in step.
        return (position + 1) > categories.getCount() ? PRODUCT : CATEGORY;
    }

    public static CategoryFullAdapter createAdapter(Context context, CategoriesInt[] categoriesList, ProductCategoryInt[] productList, ListView listView) {
        return new CategoryFullAdapter(context, new ProductsCategoryAdapter(context, productList, listView), new CategoryAdapter(context, categoriesList));
    }

}
