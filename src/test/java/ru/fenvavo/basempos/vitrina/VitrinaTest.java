package ru.fenvavo.basempos.vitrina;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.transaction.OperationActivity;

public class VitrinaTest extends AppTest {

    @Test
    public void explore() {
        OperationActivity operation = signedIn();
        ((View) find(operation, "Витрина").getParent()).performClick();
        settle();
        ((View) find(operation, "Чай и кофе").getParent()).performClick();
        settle();
        addToCart(operation, "Чай чёрный, 100 г");
        addToCart(operation, "Кофе в зёрнах, 250 г");
        find(operation, "shoppingcart").performClick();
        settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dump(dialog.getWindow().getDecorView(), "D ");
        }
        View cart = find(operation, "dialogplus_outmost_container");
        View coffee = (View) in(cart, "Кофе в зёрнах, 250 г").getParent().getParent();
        coffee.findViewById(ru.fenvavo.basempos.R.id.increaseDecreaseIncrementButton).performClick();
        System.out.println("TOTAL " + ((TextView) find(operation, "discountValue")).getText());
        find(operation, "payButton").performClick();
        settle();
        View body = operation.findViewById(ru.fenvavo.basempos.R.id.vitrinaBody);
        dump(body, "B ");
        body.findViewById(ru.fenvavo.basempos.R.id.pay_by_cash_button).performClick();
        ru.fenvavo.basempos.transaction.flow.CashPaymentActivity cash = nextActivity(ru.fenvavo.basempos.transaction.flow.CashPaymentActivity.class);
        dump(cash.getWindow().getDecorView(), "C ");
        find(cash, "payButton").performClick();
        settle();
        dump(cash.getWindow().getDecorView(), "C2 ");
        android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        System.out.println("NEXT " + next);
    }

    private static void addToCart(OperationActivity operation, String title) {
        View row = (View) find(operation, title).getParent().getParent().getParent();
        row.findViewById(ru.fenvavo.basempos.R.id.iconShoppingCart).performClick();
        settle();
    }

    static View in(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = in(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { id = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : ""; } catch (RuntimeException e) { }
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : ""));
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + " ");
    }
}
