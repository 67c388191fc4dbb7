/*
 * Extends the counter panel so each change is reported to a cart callback, together with the item
 * and data holder stored by setItem and setDataHolder. The hooks pass whatever those two fields
 * hold at that moment. update reports a change for positive counts, lowCount reports a delete, and
 * bigCount reports an overload and then re-applies the clamped count.
 */
package ru.fenvavo.basempos.vitrina.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import ru.fenvavo.basempos.vitrina.adapters.dataholders.RecyclerShoppingcartDataHolder;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCartElement;

/**
 * Кнопки + - для корзины
 * сразу вносит изменения в корзину
 */
public class ShoppingcartIncreaseDecreasePanel extends IncreaseDecreasePanel {

    private ShoppingCartElement productInfo;
    private RecyclerShoppingcartDataHolder dataHolder;
    private ShoppingcartIncreaseDecreaseCallback callback;

    public ShoppingcartIncreaseDecreasePanel(View rootView, ShoppingcartIncreaseDecreaseCallback callback) {
        super(rootView);
        this.callback = callback;
    }

    public ShoppingcartIncreaseDecreasePanel(LinearLayout countPanel, ImageButton incrementButton, ImageButton decrementButton, EditText setCountInput, ShoppingcartIncreaseDecreaseCallback callback) {
        super(countPanel, incrementButton, decrementButton, setCountInput);
        this.callback = callback;
    }

    public void setItem(ShoppingCartElement productInfo) {
        this.productInfo = productInfo;
    }

    public void setDataHolder(RecyclerShoppingcartDataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public void update() {
        super.update();
        // A count of 0 skips onUpdate. Reaching the minimum through setCountExtended goes to
        // lowCount, which reports onDelete instead.
        if (getCount() > 0) {
            callback.onUpdate(dataHolder, productInfo);
        }
    }

    @Override
    public void lowCount() {
        callback.onDelete(dataHolder, productInfo);
    }

    @Override
    public void bigCount() {
        callback.onOverload();
        // productCount already equals maxCount here. setCount therefore refreshes the field
        // through update, which fires onUpdate, and disables the increment button because the
        // value equals maxCount.
        setCount(getCount());
    }

}
