/*
 * Adds a slot for a shopping-cart increase/decrease panel to the product holder, stored and read
 * through a plain getter and setter with no further logic.
 */
package ru.fenvavo.basempos.vitrina.adapters.dataholders;

import ru.fenvavo.basempos.vitrina.gui.ShoppingcartIncreaseDecreasePanel;

public class ShoppingcartDataHolder extends DataProductsHolder {

    private ShoppingcartIncreaseDecreasePanel increaseDecreasePanel;

    public ShoppingcartIncreaseDecreasePanel getIncreaseDecreasePanel() {
        return increaseDecreasePanel;
    }

    public void setIncreaseDecreasePanel(ShoppingcartIncreaseDecreasePanel increaseDecreasePanel) {
        this.increaseDecreasePanel = increaseDecreasePanel;
    }
}
