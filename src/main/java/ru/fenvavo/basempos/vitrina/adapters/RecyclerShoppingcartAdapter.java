/*
 * Backs a RecyclerView with the shopping cart of the vitrina controller reached through the
 * activity. The constructor, refresh and removeItem each copy the cart's product keys into
 * dataArray. getItem looks up a cart element by the key at a position, while getItemCount reads
 * the cart's count directly. Binding is handed to the holder, which is built with the activity,
 * this adapter and the increase/decrease callback.
 */
package ru.fenvavo.basempos.vitrina.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.RecyclerDataHolder;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.RecyclerShoppingcartDataHolder;
import ru.fenvavo.basempos.vitrina.gui.ShoppingcartIncreaseDecreaseCallback;
import ru.fenvavo.vitrinalibrary.VitrinaController;

public class RecyclerShoppingcartAdapter extends CustomBaseRecyclerAdapter {
    private Context context;
    private ShoppingcartIncreaseDecreaseCallback increaseDecreaseCallback;
    private VitrinaController vitrina;
    private LayoutInflater inflater = null;
    private OperationActivity activity;
    /**
     * Cart product keys in the map's iteration order, so row i shows the element stored under the
     * i-th key.
     */
    private String[] dataArray;

    public RecyclerShoppingcartAdapter(Context context, ShoppingcartIncreaseDecreaseCallback increaseDecreaseCallback) {
        this.context = context;
        this.increaseDecreaseCallback = increaseDecreaseCallback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = (OperationActivity) context;
        vitrina = activity.getVitrinaFragmentController().getDataHolder().getVitrina();
        int size = vitrina.getShoppingCart().getCount();
        // When the cart is empty, the array keeps its previous contents, null at first.
        // getItemCount is then 0, so no row asks for a key.
        if (size > 0) {
            dataArray = new String[size];
            vitrina.getShoppingCart().getProductsData().keySet().toArray(dataArray);
        }
    }

    public void refresh() {
        // The controller is looked up again, so a vitrina replaced in the fragment controller is
        // picked up before all rows are rebound.
        this.activity = (OperationActivity) context;
        vitrina = activity.getVitrinaFragmentController().getDataHolder().getVitrina();
        int size = vitrina.getShoppingCart().getCount();
        if (size > 0) {
            dataArray = new String[size];
            vitrina.getShoppingCart().getProductsData().keySet().toArray(dataArray);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        this.activity = (OperationActivity) context;
        vitrina = activity.getVitrinaFragmentController().getDataHolder().getVitrina();
        int size = vitrina.getShoppingCart().getCount();
        if (size > 0) {
            dataArray = new String[size];
            vitrina.getShoppingCart().getProductsData().keySet().toArray(dataArray);
        }
        // The cart must already have dropped the item: the keys are re-read from it, and
        // notifyItemRemoved expects the count to be one less than before.
        notifyItemRemoved(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerDataHolder) holder).onBind(position);
    }

    @Override
    public RecyclerShoppingcartDataHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoppingcart_adapter, parent, false);
        return new RecyclerShoppingcartDataHolder(itemLayoutView, activity, RecyclerShoppingcartAdapter.this, increaseDecreaseCallback);
    }

    @Override
    public int getItemCount() {
        // A missing cart counts as zero rows.
        return (vitrina.getShoppingCart() != null) ? vitrina.getShoppingCart().getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The element is found by key, so the row shows whatever the cart now holds under that
        // key.
        return vitrina.getShoppingCart().getProduct(dataArray[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
