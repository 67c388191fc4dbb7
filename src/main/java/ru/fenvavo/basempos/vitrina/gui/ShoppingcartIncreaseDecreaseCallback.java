package ru.fenvavo.basempos.vitrina.gui;

import ru.fenvavo.basempos.vitrina.adapters.dataholders.RecyclerShoppingcartDataHolder;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCartElement;

/**
 * CALLBACK для частных случаев использования
 * экземпляром класса IncreaseDecreasePanel
 * в случае использования совместно с корзиной
 */
public interface ShoppingcartIncreaseDecreaseCallback {

    /**
     * dataHolder and productInfo are whatever the panel was given through its setters and may be
     * null if those were never called.
     */
    void onUpdate(RecyclerShoppingcartDataHolder dataHolder, ShoppingCartElement productInfo);

    void onDelete(RecyclerShoppingcartDataHolder dataHolder, ShoppingCartElement productInfo);

    /**
     * Fired when the requested count exceeds the panel maximum.
     */
    void onOverload();
}
