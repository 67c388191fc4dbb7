/*
 * Shows a dialog pinned to the bottom of the screen for editing the shopping cart's discount,
 * either as a percentage or as a fixed ruble amount. On opening, it fills the input from the
 * discount and type stored in the cart. A SwitchTwoButtons pair selects the type, and a
 * DiscountHelper is built over the input, switch, hint and value views. Apply writes the type and
 * a converted value into the cart, clean removes the discount, and revert leaves the cart alone;
 * each one then reports to the callback and dismisses the dialog.
 */
package ru.fenvavo.basempos.vitrina.gui.dialogs;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.gui.SwitchTwoButtons;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedButton;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCart;

public class ShoppingcartDiscountDialog extends BaseDialog {
    private OperationActivity activity;

    /**
     * These are held as fields, not locals: every show() call replaces them, and the apply
     * listener of a dialog that is still open reads whichever switch and helper are current when
     * it is clicked.
     */
    private SwitchTwoButtons switchTwoButtons = null;
    private DiscountHelper discountHelper;

    /**
     * These bounds go to DiscountHelper together with the cart total in rubles; how they are
     * applied is up to the helper.
     */
    private static final double MAX_PERCENT = 99.9;
    private static final double MIN_RUB_TOTAL = 0.01;

    public ShoppingcartDiscountDialog(OperationActivity activity) {
        this.activity = activity;
    }

    public void show(final ShoppingcartDiscountDialogCallback callback) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        // Убираем заголовок
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Устанавливаем вид для диалогового окна
        // Теперь мы обращаемся к его элементам как к обычному Activity
        dialog.setContentView(R.layout.shoppingcart_set_discount_dialog);
        // A back press or an outside touch closes the dialog, but no cancel listener is set here,
        // so that path calls no callback method, unlike the revert button.
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Установка положения окна
        window.setGravity(Gravity.BOTTOM);
        // Установка размеров окна
        WindowManager.LayoutParams wmlp = window.getAttributes();
        // The dialog spans the full screen width and is only as tall as its content, on the bottom
        // edge.
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);

        Button setDiscountApplyButton = (Button) dialog.findViewById(R.id.applyButton);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialogContent);
        TextView discountHint = (TextView) dialog.findViewById(R.id.discountHint);
        Button revertButton = (Button) dialog.findViewById(R.id.revertButton);
        Button cleanButton = (Button) dialog.findViewById(R.id.cleanButton);
        final TextView discountValue = (TextView) dialog.findViewById(R.id.discountValue);
        final EditText setDiscountInput = (EditText) dialog.findViewById(R.id.discountInput);
        // The cart is looked up once here, and the apply listener writes to this same object,
        // while the clean listener walks the activity chain again.
        final ShoppingCart shoppingCart = activity.getVitrinaFragmentController().getDataHolder().getVitrina().getShoppingCart();

        final String discountPercentSimbol = activity.getString(R.string.percent_simbol);
        final String discountRubSimbol = activity.getString(R.string.rub_simbol);

        Button setDiscountTypePercent = (Button) dialog.findViewById(R.id.setDiscountTypePercent);
        Button setDiscountTypeRub = (Button) dialog.findViewById(R.id.setDiscountTypeRub);

        // The cast needs the layout to declare this button as a FontSupportedButton, or show()
        // throws ClassCastException.
        FontSupportedButton tempButton = (FontSupportedButton) setDiscountTypeRub;
        tempButton.setTextExtended(discountRubSimbol);

        switchTwoButtons = new SwitchTwoButtons(setDiscountTypePercent, setDiscountTypeRub);

        discountHelper = new DiscountHelper(setDiscountInput, switchTwoButtons, discountHint, discountValue,
                CurrencyUtils.getCurrencyValue(shoppingCart.getTotalPrice(), CurrencyUtils.Currency.RUB),
                MAX_PERCENT, MIN_RUB_TOTAL, discountRubSimbol);

        if (shoppingCart.getDiscount() != null) {
            // 1 - скидка в процентах, 0 - фиксированная сумма
            if (shoppingCart.getDiscountType() == 1) {
                // The type button is clicked before the text is set, so whatever click handling it
                // has runs before the stored value appears in the input; the stored discount is
                // formatted with PERCENT here and with RUB in the branch below.
                setDiscountTypePercent.performClick();
                setDiscountInput.setText("" + CurrencyUtils.getExactlyCurrencyValue(shoppingCart.getDiscount().doubleValue(), CurrencyUtils.Currency.PERCENT));
            } else if (shoppingCart.getDiscountType() == 0) {
                setDiscountTypeRub.performClick();
                setDiscountInput.setText("" + CurrencyUtils.getExactlyCurrencyValue(shoppingCart.getDiscount().doubleValue(), CurrencyUtils.Currency.RUB));
            }
        } else {
            // With no discount stored, the value line shows zero rubles and the input stays empty.
            FontSupportedTextView tempText = (FontSupportedTextView) discountValue;
            tempText.setTextExtended(CurrencyUtils.getExactlyCurrencyValue(0, CurrencyUtils.Currency.RUB) + " " + discountRubSimbol);

        }

        revertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart is not touched; the callback runs first, then the dialog is dismissed.
                callback.onCancel();
                dialog.dismiss();
            }
        });

        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The discount is removed from the cart before the views are cleared and the
                // callback runs, so onClean already sees a cart with no discount.
                activity.getVitrinaFragmentController().getDataHolder().getVitrina().getShoppingCart().removeDiscount();
                discountValue.setText("");
                setDiscountInput.setText("");
                callback.onClean();
                dialog.dismiss();
            }
        });

        setDiscountApplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String discountStringValue = setDiscountInput.getText().toString();
                // Empty input does nothing: the dialog stays open and the cart is unchanged.
                if (!discountStringValue.isEmpty()) {
                    // This local double shadows the discountValue TextView captured above.
                    double discountValue = 0;
                    try {
                        // Text that does not parse leaves the value at 0, which then goes through
                        // correctDiscount like any parsed number.
                        discountValue = Double.parseDouble(discountStringValue);
                    } catch (Exception e) {
                    }

                    // The cart total is converted with the currency matching the selected type,
                    // the same unit as the typed value, and the corrected result replaces the
                    // parsed one.
                    discountValue = discountHelper.correctDiscount(discountValue, switchTwoButtons.getSelected(),
                            CurrencyUtils.getCurrencyValue(shoppingCart.getTotalPrice(),
                                    DiscountHelper.switchToCurrencyConverter(switchTwoButtons.getSelected())));
                    // The type is stored before the value, and getBaseValue uses the same currency
                    // as the conversion above; onConfirm later reads both back from the cart.
                    shoppingCart.setDiscountType(DiscountHelper.switchToShoppingcartCurrencyConverter(switchTwoButtons.getSelected()));
                    shoppingCart.setDiscount(CurrencyUtils.getBaseValue(discountValue,
                            DiscountHelper.switchToCurrencyConverter(switchTwoButtons.getSelected())));

                    callback.onConfirm();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
}
