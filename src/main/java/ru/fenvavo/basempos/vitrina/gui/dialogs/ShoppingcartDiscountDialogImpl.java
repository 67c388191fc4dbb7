/*
 * Updates the screen from the cart after the discount dialog closes. On confirm it writes the
 * stored discount, with its percent or ruble symbol, onto the discount button and refreshes the
 * ruble value line. On clean it restores the button's original label, and on cancel it does
 * nothing. Every value shown is read back from the cart, so the dialog must update the cart before
 * it calls these methods.
 */
package ru.fenvavo.basempos.vitrina.gui.dialogs;

import android.widget.Button;
import android.widget.TextView;

import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedButton;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCart;

public class ShoppingcartDiscountDialogImpl implements ShoppingcartDiscountDialogCallback {
    private ShoppingCart shoppingCart;
    FontSupportedButton setDiscountButton;
    private String discountSimbolPercent;
    private String discountSimbolRub;
    FontSupportedTextView discountValue;
    private String setDiscountText;

    public ShoppingcartDiscountDialogImpl(ShoppingCart shoppingCart, String discountSimbolPercent,
                                          String discountSimbolRub, String setDiscountText,
                                          Button setDiscountButton,
                                          TextView discountValue) {
        this.shoppingCart = shoppingCart;
        this.discountSimbolPercent = discountSimbolPercent;
        this.discountSimbolRub = discountSimbolRub;
        // Both casts need FontSupported subclasses at runtime, or the constructor throws
        // ClassCastException.
        this.discountValue = (FontSupportedTextView) discountValue;
        this.setDiscountButton = (FontSupportedButton) setDiscountButton;
        this.setDiscountText = setDiscountText;
    }

    @Override
    public void onConfirm() {
        // If the type is neither 0 nor 1, the button keeps its text, but the value line below is
        // still refreshed.
        String discountSimbol = "";
        // 1 - скидка в процентах, 0 - фиксированная сумма
        if (shoppingCart.getDiscountType() == 1) {
            discountSimbol = discountSimbolPercent;
            setDiscountButton.setText(CurrencyUtils.getExactlyCurrencyString(shoppingCart.getDiscount().doubleValue(), CurrencyUtils.Currency.PERCENT, true) + " " + discountSimbol);
        } else if (shoppingCart.getDiscountType() == 0) {
            discountSimbol = discountSimbolRub;
            setDiscountButton.setTextExtended(CurrencyUtils.getExactlyCurrencyString(shoppingCart.getDiscount(), CurrencyUtils.Currency.RUB, true) + " " + discountSimbol);
        }

        // A negative getTotalDiscountPrice is shown as zero rubles; zero and positive values are
        // shown as converted.
        if (shoppingCart.getTotalDiscountPrice() < 0) {
            discountValue.setTextExtended(CurrencyUtils.getExactlyCurrencyValue(0, CurrencyUtils.Currency.RUB) + " " + discountSimbolRub);
        } else {
            discountValue.setTextExtended(CurrencyUtils.getCurrencyValue(shoppingCart.getTotalDiscountPrice(), CurrencyUtils.Currency.RUB) + " " + discountSimbolRub);
        }
    }

    @Override
    public void onClean() {
        setDiscountButton.setText(setDiscountText);
        // Unlike onConfirm, this line has no clamp at zero: the value is shown just as the cart
        // returns it.
        discountValue.setTextExtended(CurrencyUtils.getCurrencyValue(shoppingCart.getTotalDiscountPrice(), CurrencyUtils.Currency.RUB) + " " + discountSimbolRub);
    }

    @Override
    public void onCancel() {

    }
}
