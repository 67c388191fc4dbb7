/*
 * Handles taps in the full-category recycler. The item comes from the adapter at the holder's
 * current adapter position. Type 1 opens a category. For type 2, a product, a tap on the
 * sub-container opens the product card. A tap on the cart icon adds one unit while the cart count
 * stays below the product's stock.
 */
package ru.fenvavo.basempos.vitrina.adapters.listeners;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import ru.fenvavo.basempos.vitrina.VitrinaFragmentController;
import ru.fenvavo.basempos.vitrina.adapters.RecyclerFullCategoryAdapter;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.RecyclerDataFullCategoryHolder;
import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCart;

public class CustomOnClickListenerImpl implements RecyclerFullCategoryAdapter.Listener {

    String tag = "ShadowLibrary";

    VitrinaFragmentController controller;

    Context context;

    public CustomOnClickListenerImpl(Context context, VitrinaFragmentController controller) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onClick(RecyclerDataFullCategoryHolder dh, View v, RecyclerView.Adapter adapter1) {
        RecyclerFullCategoryAdapter adapter = (RecyclerFullCategoryAdapter) adapter1;
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no current
        // position, so adapter.getItem receives -1.
        int position = dh.getAdapterPosition();
        // Type 1 is a category and type 2 a product; any other value is only logged.
        if (dh.getType() == 1) {
            controller.forwardCategory((CategoriesInt) adapter.getItem(position));
        } else if (dh.getType() == 2){
            ProductCategoryInt item = (ProductCategoryInt) adapter.getItem(position);
            if (v.getId() == dh.getProductSubContainer().getId()) {
                //переходим в карточку товара
                controller.showProductInfo(item, true);
                Log.v(tag, "Info");
            } else if (v.getId() == dh.getShoppingCartIcon().getId()) {
                ShoppingCart shoppingcart = controller.getDataHolder().getVitrina().getShoppingCart();

                // Example: stock 5 with 5 in the cart adds nothing; with 4 it calls add(item, 5);
                // when the product is absent, one unit is added only if stock is above zero.
                if (shoppingcart.contains(item.getId())) {
                    int count = shoppingcart.getProduct(item.getId()).getCount();
                    if (item.getStock() > count){
                        controller.getDataHolder().getVitrina().getShoppingCart().add(item, count + 1);
                    }
                } else {
                    if (item.getStock() > 0) {
                        controller.getDataHolder().getVitrina().getShoppingCart().add(item, 1);
                    }
                }
                Log.v(tag, "ShoppingCart");
            } else {
                Log.v(tag, "Unknown id");
            }
        } else {
            Log.v(tag, "Unknown type");
        }
    }
}
