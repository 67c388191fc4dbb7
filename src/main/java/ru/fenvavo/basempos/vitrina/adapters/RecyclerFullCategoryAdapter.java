/*
 * Backs a RecyclerView with one combined sequence: all categories first, then all products.
 * getItem, getType, calculateProductPosition and decalculateProductPosition all use the category
 * count as the boundary between the two lists. New holders receive the activity, this adapter, the
 * click Listener and the view type. Every bound holder is remembered in a set, so revertAnimation
 * can reset the touch animation of the other rows. add appends more items and announces each
 * insertion separately.
 */
package ru.fenvavo.basempos.vitrina.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.RecyclerDataFullCategoryHolder;
import ru.fenvavo.basempos.vitrina.utils.ObjectsUtils;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;

public class RecyclerFullCategoryAdapter extends CustomBaseRecyclerAdapter {
    /**
     * Row types: getType returns CATEGORY or PRODUCT, and decalculateProductPosition maps any
     * other value, including UNKNOWN, to position 0.
     */
    public static final int UNKNOWN = 0;
    public static final int CATEGORY = 1;
    public static final int PRODUCT = 2;

    /**
     * Receives the holder, the clicked view and the adapter, so the handler can tell which row was
     * clicked and act on the adapter.
     */
    public interface Listener {
        void onClick(RecyclerDataFullCategoryHolder holder, View v, RecyclerView.Adapter adapter);
    }

    private Context context;
    private CategoriesInt[] categories;
    private ProductCategoryInt[] products;
    private ArrayList<ProductCategoryInt> productsList;
    private ArrayList<CategoriesInt> categoriesList;
    /**
     * Every holder that gets bound is stored here. The set ignores repeats, and no code in this
     * class removes entries.
     */
    private HashSet<RecyclerDataFullCategoryHolder> holders;
    private LayoutInflater inflater = null;
    private OperationActivity activity;
    private Listener listener;
    private CallbackExternalReceiver callbackSearchReceiver;
    public CallbackExternalReceiver getCallbackSearchReceiver() {
        return callbackSearchReceiver;
    }
    public void setCallbackSearchReceiver(CallbackExternalReceiver callbackSearchReceiver) {
        this.callbackSearchReceiver = callbackSearchReceiver;
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public RecyclerFullCategoryAdapter(Context context, ProductCategoryInt[] products, CategoriesInt[] categories) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        productsList = new ArrayList<ProductCategoryInt>(ObjectsUtils.getLength(products));
        categoriesList = new ArrayList<CategoriesInt>(ObjectsUtils.getLength(categories));
        // Both lists pass through the validity hooks. A null array simply leaves its list empty.
        if (products != null) for (ProductCategoryInt item : products) if (isProductValid(item)) productsList.add(item);
        if (categories != null) for (CategoriesInt item : categories) if (isCategoryValid(item)) categoriesList.add(item);
        holders = new HashSet<>();
        this.categories = categories;
        this.products = products;
        // The cast requires the context to be an OperationActivity.
        this.activity = (OperationActivity) context;
    }


    @Override
    public int getItemCount() {
        return ObjectsUtils.getLength(categoriesList) + ObjectsUtils.getLength(productsList);
    }

    @Override
    public Object getItem(int position) {
        // With 3 categories, position 2 returns categoriesList.get(2), position 3 returns
        // productsList.get(0), and position 5 returns productsList.get(2).
        return position + 1 > ObjectsUtils.getLength(categoriesList) ? productsList.get(position - ObjectsUtils.getLength(categoriesList)) : categoriesList.get(position);
    }

    /**
     * The live list is returned, so callers that change it alter the adapter's contents without
     * any notification.
     */
    public ArrayList<ProductCategoryInt> getProductList() {
        return productsList;
    }

    @Override
    public RecyclerDataFullCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets RecyclerView
        // layout params without being added to the parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.full_category_adapter, parent, false);
        return new RecyclerDataFullCategoryHolder(view, activity, RecyclerFullCategoryAdapter.this, listener, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is recorded before it binds, so a later revertAnimation call can reach it.
        holders.add((RecyclerDataFullCategoryHolder) holder);
        ((RecyclerDataFullCategoryHolder) holder).onBind(position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Valid products are appended to the end of productsList. Valid categories are appended after
     * the existing categories, which pushes every product row down by one for each category added.
     * Each addition notifies one insert.
     */
    public void add(ProductCategoryInt[] products, CategoriesInt[] categories) {
        int length = ObjectsUtils.getLength(products);
        for (int i = 0; i < length; i++) {
            if (isProductValid(products[i])) {
                productsList.add(products[i]);
                // The position is computed after the add, so it is the new last row. With 2
                // categories and 4 products before the add, the list holds 5 products and the
                // notification goes to 2 + 5 - 1 = 6.
                notifyItemInserted(ObjectsUtils.getLength(productsList) + ObjectsUtils.getLength(categoriesList) - 1);
            }
        }
        length = ObjectsUtils.getLength(categories);
        for (int i = 0; i < length; i++) {
            if (isCategoryValid(categories[i])) {
                categoriesList.add(categories[i]);
                // Since categories come first, the new category's list index is also its adapter
                // position. If the list grows to 3 categories, the insert is reported at position
                // 2.
                notifyItemInserted(ObjectsUtils.getLength(categoriesList) - 1);
            }
        }
    }

    public int getType(int position) {
        // A position at or past the category count is a product. With 2 categories, positions 0
        // and 1 are CATEGORY and 2 onward are PRODUCT.
        return (position + 1 > ObjectsUtils.getLength(categoriesList)) ? PRODUCT : CATEGORY;
    }

    public int calculateProductPosition(int position) {
        // Turns an adapter position into an index within its own list. With 2 categories, position
        // 4 becomes product index 2, and position 1 stays category index 1.
        return (position + 1 > ObjectsUtils.getLength(categoriesList)) ? position - ObjectsUtils.getLength(categoriesList) : position;
    }

    /**
     * This is the inverse of calculateProductPosition. With 2 categories, product index 2 maps
     * back to adapter position 4.
     */
    public int decalculateProductPosition(int position, int type) {
        switch (type) {
            case CATEGORY:
                return position;
            case PRODUCT:
                return position + ObjectsUtils.getLength(categoriesList);
            default:
                return 0;
        }
    }

    /**
     * Both hooks accept every item, null entries included, so the constructor and add keep
     * everything.
     */
    private boolean isProductValid(ProductCategoryInt item) {
        return true;
    }

    private boolean isCategoryValid(CategoriesInt item) {
        return true;
    }

    /**
     * Ties one holder and adapter to a click, so that Listener.onClick learns which row was
     * tapped.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private Listener listener;
        private RecyclerDataFullCategoryHolder holder;
        private RecyclerView.Adapter adapter;

        public OnClickListenerImpl(Listener listener, RecyclerDataFullCategoryHolder holder, RecyclerView.Adapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(holder, v, adapter);
        }
    }

    public void revertAnimation(RecyclerDataFullCategoryHolder holder) {
        // Holders are compared by reference, so only the given holder keeps its state. Every other
        // bound holder is reverted with the flag set to false.
        for (RecyclerDataFullCategoryHolder dataHolder : holders) if (dataHolder!=holder) revertAnimation(dataHolder, false);
    }

    public void revertAnimation(RecyclerDataFullCategoryHolder dataHolder, boolean animation) {
        // Holders without a touch listener are skipped. Otherwise the revert is applied to the
        // holder's product sub-container.
        if (dataHolder.getTouchListener()!=null) dataHolder.getTouchListener().revertAnimation(dataHolder.getProductSubContainer());
        Log.v("ShadowLibrary", "AnimationState: " + animation);
    }


}
