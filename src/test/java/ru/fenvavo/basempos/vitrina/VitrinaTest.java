package ru.fenvavo.basempos.vitrina;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.ConfirmActivity;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.flow.CashPaymentActivity;
import ru.fenvavo.basempos.transaction.result.ResultActivity;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedButton;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.utils.FontCache;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetOrderResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductOrderInt;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VitrinaTest extends AppTest {

    /**
     * A category browsed, one product put in the cart from its card (with its image), one from the list, a count
     * changed in the cart, paid in cash: the server keeps the order with those goods and the cart is emptied.
     */
    @Test
    public void cashPaymentSendsTheCartAsOrder() {
        OperationActivity operation = showcase();
        click((View) find(operation, "Чай и кофе").getParent());
        click((View) await(operation, "Чай чёрный, 100 г").getParent().getParent());
        settle();
        assertNotNull(((ImageView) find(operation, "productImage")).getDrawable());
        click(find(operation, "addShoppingCartButton"));
        click(find(operation, "back"));
        addFromList(operation, "Кофе в зёрнах, 250 г");

        View cart = openCart(operation);
        click(row(cart, "Кофе в зёрнах, 250 г").findViewById(R.id.increaseDecreaseIncrementButton));
        assertEquals("1348.00 ₽", text(find(operation, "discountValue")));
        click(find(operation, "payButton"));
        click(operation.findViewById(R.id.vitrinaBody).findViewById(R.id.pay_by_cash_button));

        CashPaymentActivity cash = nextActivity(CashPaymentActivity.class);
        assertEquals("1 348,00 ₽", text(find(cash, "amountTV")));
        click(find(cash, "payButton"));
        click(find(nextActivity(ConfirmActivity.class), "confirm_button"));
        ResultActivity result = nextActivity(ResultActivity.class);
        TransactionData paid = operation.getCurrentApplication().getTransactionData();
        click(find(result, "result_close_btn"));
        assertEquals(0, cart(operation).getTotalCount());

        ProductOrderInt[] goods = order(operation, paid).getOrder().getProducts();
        assertEquals(2, goods.length);
        for (ProductOrderInt line : goods) {
            assertEquals(line.getTitle(), line.getTitle().startsWith("Кофе") ? 2 : 1, line.getCount());
        }
    }

    /** The showcase's text views and buttons take the font named for their style: plain text the normal one, not the bold one. */
    @Test
    public void fontSupportedViewsTakeTheFontOfTheirStyle() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet fonts = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontNameNormal, "fonts/FallingSky.ttf")
                .addAttribute(R.attr.fontNameItalic, "fonts/OCR A Std Regular.ttf")
                .addAttribute(R.attr.fontNameBold, "fonts/OCR A Std Regular.ttf").build();
        Object normal = FontCache.getTypeface(context, "fonts/FallingSky.ttf");
        assertNotNull(normal);
        assertSame(normal, new FontSupportedTextView(context, fonts).getTypeface());
        assertSame(normal, new FontSupportedButton(context, fonts).getTypeface());
    }

    /**
     * The cart's rules: a count above the stock is held at the stock with the overload notice; a percent discount
     * stops at 99.9 %, a discount in roubles leaves at least a kopeck to pay, and the total to pay follows.
     */
    @Test
    public void cartHoldsCountToStockAndDiscountBelowTotal() {
        OperationActivity operation = showcase();
        click((View) find(operation, "Сладости").getParent());
        addFromList(operation, "Конфеты ассорти");
        View cart = openCart(operation);
        EditText count = (EditText) row(cart, "Конфеты ассорти").findViewById(R.id.increaseDecreaseCountInput);
        count.setText("9999");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        int stock = cart(operation).getProductsData().values().iterator().next().getStock();
        assertTrue(stock > 1);
        assertEquals(String.valueOf(stock), text(count));
        assertEquals(stock, cart(operation).getTotalCount());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Корзина переполнена"));
        ShadowDialog.getLatestDialog().dismiss();

        EditText discount = discountInput(operation);
        discount.setText("150");
        assertEquals("99.9", text(discount));
        click(discount.getRootView().findViewById(R.id.applyButton));
        assertEquals(String.format(Locale.ROOT, "%.2f ₽", 450 * stock * 0.001), text(find(operation, "discountValue")));

        discount = discountInput(operation);
        click(discount.getRootView().findViewById(R.id.setDiscountTypeRub));
        discount.setText("1000000");
        click(discount.getRootView().findViewById(R.id.applyButton));
        assertEquals("0.01 ₽", text(find(operation, "discountValue")));
        click(find(operation, "payButton"));
        assertEquals("0.01 ₽", text(((View) find(operation, "К оплате: ").getParent()).findViewById(R.id.totalPrice)));
    }

    /** With two goods in the cart, minus on one down to zero and "clear the cart" in the remove dialog: the cart is emptied. */
    @Test
    public void removeDialogCleanEmptiesTheCart() {
        OperationActivity operation = showcase();
        click((View) find(operation, "Чай и кофе").getParent());
        addFromList(operation, "Чай чёрный, 100 г");
        addFromList(operation, "Кофе в зёрнах, 250 г");
        View cart = openCart(operation);
        click(row(cart, "Кофе в зёрнах, 250 г").findViewById(R.id.increaseDecreaseDecrementButton));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.removeAndCleanButton));
        assertEquals(0, cart(operation).getTotalCount());
    }

    /** A search lists the matching categories and goods page by page as the list scrolls, none left out. */
    @Test
    public void searchPagesThroughAllMatches() {
        View body = showcase().findViewById(R.id.vitrinaBody);
        ((SearchView) body.findViewById(R.id.search)).setQuery("а", false);
        settle();
        RecyclerView list = (RecyclerView) body.findViewById(R.id.productsView);
        list.scrollBy(0, 10000);
        settle();
        // the catalogue has 4 categories and 7 goods with an "а"; a page holds 6
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** The signed-in main screen with the showcase tab chosen. */
    private OperationActivity showcase() {
        OperationActivity operation = signedIn();
        cart(operation).clear();
        click((View) find(operation, "Витрина").getParent());
        await(operation, "Сладости");
        return operation;
    }

    private static ShoppingCart cart(OperationActivity operation) {
        return operation.getCurrentApplication().getVitrina().getShoppingCart();
    }

    /** Taps the cart icon of the product's row in the shown list. */
    private static void addFromList(OperationActivity operation, String title) {
        View row = (View) await(operation, title).getParent().getParent().getParent();
        click(row.findViewById(R.id.iconShoppingCart));
    }

    private static View openCart(OperationActivity operation) {
        click(find(operation, "shoppingcart"));
        return find(operation, "dialogplus_outmost_container");
    }

    private static EditText discountInput(OperationActivity operation) {
        click(find(operation, "setDiscountButton"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (EditText) dialog.findViewById(R.id.discountInput);
    }

    /** The cart row that shows this product. */
    private static View row(View cart, String title) {
        return (View) find(cart, title).getParent().getParent();
    }

    /** The order the server keeps for this operation, as the app asks for it. */
    private static GetOrderResponseInt order(OperationActivity operation, TransactionData paid) {
        final AtomicReference<BaseResponseInt> answer = new AtomicReference<>();
        operation.getCurrentApplication().getVitrina().getOrder(String.valueOf(paid.getOperationalDayNumber()),
                String.valueOf(paid.getTransactionNumber()), String.valueOf(paid.getMobileTerminalId()),
                new CallbackExternalReceiver() {
                    @Override
                    public void onError(BaseResponseInt response) {
                        answer.set(response);
                    }

                    @Override
                    public void onSuccess(BaseResponseInt response) {
                        answer.set(response);
                    }
                });
        settle();
        return (GetOrderResponseInt) answer.get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
