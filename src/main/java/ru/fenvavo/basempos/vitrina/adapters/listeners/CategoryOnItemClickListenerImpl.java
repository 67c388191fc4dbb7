/*
 * Handles taps on items of the catalogue list. It scans the list's attached child views for the
 * DataHolder tag whose position matches the tapped position, then branches on its type. Type 1
 * opens the category through the controller. Type 2, a product, branches on the tapped view's id:
 * it can turn the icon or add a unit to the cart, turn the icon back, or open the product card.
 * The turned state lives in each holder's anim state, so a later tap on the same row sees the
 * result of an earlier one.
 */
package ru.fenvavo.basempos.vitrina.adapters.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.vitrina.VitrinaFragmentController;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.DataCategoriesHolder;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.DataHolder;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.DataProductsHolder;
import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCart;

public class CategoryOnItemClickListenerImpl implements AdapterView.OnItemClickListener {

    private String tag = "ShadowLibrary";

    private  Context context;

    private  VitrinaFragmentController controller;

    public CategoryOnItemClickListenerImpl(Context context,  VitrinaFragmentController controller) {
        this.context = context;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean found = false;
        final int CATEGORY = 1;
        final int PRODUCT = 2;
        // Starts as a fresh DataHolder so it is never null; if no child matches, found stays false
        // and type stays -1.
        DataHolder dh = new DataHolder();
        // Only children currently attached to the list are scanned, and a holder is matched by the
        // position stored in it, not by child index.
        for (int i = 0; i < parent.getChildCount(); i++){
            if (parent.getChildAt(i).getTag() != null) {
                dh = (DataHolder) parent.getChildAt(i).getTag();
                if (dh.getPosition() == position) {
                    found = true;
                    break;
                }
            }
        }

        // -1 marks "no holder found" and falls through to the "Unknown type" branch.
        int type = -1;

        if (found) { type = dh.getType();   }

        if (type == CATEGORY) {
            DataCategoriesHolder dch = (DataCategoriesHolder) dh;
            controller.forwardCategory((CategoriesInt) parent.getAdapter().getItem(position));
        } else if (type == PRODUCT) {
            // The holder's icon, hidden field and info container supply the ids that decide which
            // branch handles the tapped view.
            DataProductsHolder dph = (DataProductsHolder) dh;
            ProductCategoryInt item = (ProductCategoryInt) parent.getAdapter().getItem(position);
            // The first click on the icon turns it and reveals the hidden field. A click while it
            // is turned adds one unit to the cart, while the stock allows.
            if (view.getId() == dph.getIcon().getId()) {

                // A false anim state means the icon is not turned; this tap turns it and shows the
                // hidden field that can turn it back.
                if (!dph.getAnimState()) {
                    Animation TurnAnimLeft = AnimationUtils.loadAnimation(context, R.anim.turn_right);
                    dph.getIcon().startAnimation(TurnAnimLeft);
                    dph.setAnimState(!dph.getAnimState());
                    dph.getHiddenClickFieldForAnim().setVisibility(View.VISIBLE);
                    Log.v(tag, "Icon");
                } else {
                    // Example: stock 3 and 2 in the cart gives add(item, 3); with 3 already in the
                    // cart nothing happens; with the product absent and stock 0 nothing is added.
                    ShoppingCart shoppingcart = controller.getDataHolder().getVitrina().getShoppingCart();
                    if (shoppingcart.contains(item.getId())) {
                        int count = shoppingcart.getProduct(item.getId()).getCount();
                        if (item.getStock() > count) {
                            shoppingcart.add(item, count + 1);
                        }
                    } else if (item.getStock() > 0) {
                        shoppingcart.add(item, 1);
                    }
                    Log.v(tag, "ShoppingCart");
                }


            } else if (view.getId() == dph.getHiddenClickFieldForAnim().getId()) {

                // Turns back only when the icon is turned, so a tap in the already reset state
                // changes nothing.
                if (dph.getAnimState()) {
                    Animation TurnAnimRight = AnimationUtils.loadAnimation(context, R.anim.turn_back_left);
                    dph.getIcon().startAnimation(TurnAnimRight);
                    dph.setAnimState(!dph.getAnimState());
                    dph.getHiddenClickFieldForAnim().setVisibility(View.GONE);
                    Log.v(tag, "IconBack");
                }

            } else if (view.getId() == dph.getInfoContainer().getId()) {
                controller.showProductInfo(item, true);
                Log.v(tag, "Info");
            } else {
                Log.v(tag, "Unknown id");
            }
        } else {
            Log.v(tag, "Unknown type");
        }
    }

}
