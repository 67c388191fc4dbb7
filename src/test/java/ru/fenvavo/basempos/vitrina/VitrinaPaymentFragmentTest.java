/*
 * Drives the app from a presented test card through sign-in, the showcase tab and its cart, to a
 * card payment and the operation's details screen. It checks that the cart empties and that the
 * details show the card, the amount and the ordered goods. Each navigation step goes through
 * press, which clicks a view and then calls follow() so the next lookup sees the resulting screen.
 * The click, await, find, text and top helpers are inherited from the base class.
 */
package ru.fenvavo.basempos.vitrina;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.signin.SignInActivity;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.PaymentScreens;
import ru.fenvavo.basempos.transaction.result.ResultActivity;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VitrinaPaymentFragmentTest extends PaymentScreens {

    /**
     * A showcase cart paid by card: the card flow sends the order with the payment, the cart is emptied, and the
     * operation's details show the card and the goods of the order the server keeps for it.
     */
    @Test
    public void cardPaymentCarriesTheOrderToTheOperationDetails() {
        // Set up before the app is launched; the last four digits asserted at the end, "1111",
        // come from this number.
        presentCard("4111111111111111", "1234");
        activatedBefore(OPERATOR_NAME, OPERATOR_LOGIN);
        launch();
        pressKeys(nextActivity(SignInActivity.class), OPERATOR_PIN);
        OperationActivity operation = (OperationActivity) follow();
        ShoppingCart cart = operation.getCurrentApplication().getVitrina().getShoppingCart();
        // The cart lives in the application object and can still hold goods from an earlier test,
        // so it is cleared first; the count of zero asserted after payment then shows the payment
        // emptied it.
        cart.clear();
        press((View) find(operation, "Витрина").getParent());
        press((View) await(operation, "Чай и кофе").getParent());
        // The product title's text view sits three levels below the list row that holds the cart
        // icon.
        View row = (View) await(operation, "Кофе в зёрнах, 250 г").getParent().getParent().getParent();
        press(row.findViewById(R.id.iconShoppingCart));
        click("shoppingcart");
        click("payButton");
        // The card button is looked up under vitrinaBody, so it is the payment choice of the
        // showcase screen that gets pressed.
        press(operation.findViewById(R.id.vitrinaBody).findViewById(R.id.pay_by_card_button));

        assertTrue(click("confirm_button") instanceof ResultActivity);
        click("show_operation_button");
        assertEquals(0, cart.getTotalCount());
        assertEquals("1111", text("card_card_number_last_digits_field"));
        // 549,00 ₽ is the price of the one coffee pack in the cart, in the comma-decimal format of
        // the details screen.
        assertEquals("549,00 ₽", text("card_amount_field"));
        View goods = find(top(), "transaction_order_data_holder");
        View line = (View) find(goods, "Кофе в зёрнах, 250 г").getParent();
        assertEquals("x1", ((TextView) line.findViewById(R.id.count)).getText().toString());
    }

    /**
     * Clicking alone is not enough: follow() runs afterwards so the activity or screen the click
     * brings up is in place before the next lookup.
     */
    private void press(View view) {
        view.performClick();
        follow();
    }
}
