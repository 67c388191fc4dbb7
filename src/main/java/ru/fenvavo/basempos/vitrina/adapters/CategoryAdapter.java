/*
 * Binds an array of CategoriesInt to list rows inflated from the category_adapter layout. Each row
 * shows the category title and one line pairing its subcategory count with its product count, in
 * plural-aware wording. getView reuses a recycled row only when its tag is a DataCategoriesHolder;
 * otherwise it inflates a new row and caches the row's views in a fresh holder. The context must
 * be an OperationActivity, whose resources supply the plural strings.
 */
package ru.fenvavo.basempos.vitrina.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seppius.i18n.plurals.PluralResources;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.DataCategoriesHolder;
import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;

public class CategoryAdapter extends CustomBaseAdapter {

    private OperationActivity activity;
    private Context context;
    private LayoutInflater inflater = null;
    private CategoriesInt[] categories;

    public CategoryAdapter(Context context, CategoriesInt[] categories) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.categories = categories;
        // This cast throws ClassCastException if the adapter is built from any context other than
        // an OperationActivity.
        activity = (OperationActivity)context;
    }

    @Override
    public int getCount() {
        // A null array is treated as an empty list, so the list never asks for rows.
        return categories != null ? categories.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check, so callers must keep position below getCount().
        return categories[position];
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the row id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataCategoriesHolder dataHolder = null;
        // The tag check also covers a recycled row whose tag holds some other holder type, such as
        // a row built for another item kind in a combined list. That row is inflated anew rather
        // than miscast.
        if (convertView == null || !(convertView.getTag() instanceof  DataCategoriesHolder)) {
            convertView = inflater.inflate(R.layout.category_adapter, null);
            dataHolder = new DataCategoriesHolder();
            // The position is recorded only when the holder is created, so a reused holder keeps
            // its earlier value here.
            dataHolder.setPosition(position);
            dataHolder.setTitle((TextView)convertView.findViewById(R.id.title));
            dataHolder.setDescription((TextView)convertView.findViewById(R.id.description));
            dataHolder.setContainer((LinearLayout)convertView.findViewById(R.id.categoryContainer));
            convertView.setTag(dataHolder);
        } else {
            dataHolder = (DataCategoriesHolder)convertView.getTag();
        }

        CategoriesInt item = (CategoriesInt)getItem(position);
        PluralResources pluralizer = null;
        try {
            // A PluralResources is built for each bound row, and any failure is swallowed so the
            // code below can fall back to the platform plurals.
            pluralizer = new PluralResources(activity.getResources());
        } catch (Throwable e) {

        }
        dataHolder.getTitle().setText(item.getTitle());
        if (pluralizer != null) {
            // Each count is passed twice, once to pick the plural form and once as the format
            // argument. For 3 subcategories and 12 products the text is the form chosen for 3,
            // then " - ", then the form chosen for 12.
            dataHolder.getDescription().setText(pluralizer.getQuantityString(R.plurals.categories_declension, item.getCategoriesCount(), item.getCategoriesCount()) + " - " + pluralizer.getQuantityString(R.plurals.products_declension, item.getProductsCount(), item.getProductsCount()));
        } else {
            // This fallback uses the platform Resources.getQuantityString with the same plural ids
            // and arguments.
            dataHolder.getDescription().setText(activity.getResources().getQuantityString(R.plurals.categories_declension, item.getCategoriesCount(), item.getCategoriesCount()) + " - " + activity.getResources().getQuantityString(R.plurals.products_declension, item.getProductsCount(), item.getProductsCount()));
        }
        return convertView;
    }
}
