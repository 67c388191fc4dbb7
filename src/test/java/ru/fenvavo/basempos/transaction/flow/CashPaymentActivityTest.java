package ru.fenvavo.basempos.transaction.flow;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;

import ru.fenvavo.basempos.transaction.PaymentScreens;
import ru.fenvavo.basempos.transaction.ResendCheckActivity;
import ru.fenvavo.basempos.transaction.result.ResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.fenvavo.stubs.server.ProcessingServer.lastMessage;

public class CashPaymentActivityTest extends PaymentScreens {

    /** A cash payment of the typed amount: confirmed, its receipt e-mailed by the server, the result screen shown. */
    @Test
    public void cashPaymentReachesResult() {
        amountScreen("37");
        click("pay_by_cash_button");
        assertEquals("37,00 ₽", text("amountTV"));
        click("payButton");
        type("emailForm", "cash-buyer@romashka.test");
        assertTrue(click("confirm_button") instanceof ResultActivity);
        assertNotNull(find(top(), "Оплата выполнена"));
        assertTrue(lastMessage("cash-buyer@romashka.test").contains("CASH 37.00\nPaid by CASH\nCompleted"));
    }

    /**
     * From the paid operation's details: the receipt shown (WebActivity), sent again to another address (ResendCheckActivity), then a
     * partial refund of the amount typed in the refund dialog.
     */
    @Test
    public void receiptResendAndPartialRefund() {
        amountScreen("40");
        click("pay_by_cash_button");
        click("payButton");
        click("confirm_button");
        click("show_operation_button");
        Activity receipt = click("Показать чек");
        assertTrue(shadowOf((WebView) find(receipt, "webView")).getLastLoadData().data.contains("40.00"));
        receipt.finish();
        follow();
        assertTrue(click("Отправить чек") instanceof ResendCheckActivity);
        type("emailForm", "cash-again@romashka.test");
        click("confirm_button");
        assertTrue(lastMessage("cash-again@romashka.test").contains("CASH 40.00"));

        click("Выполнить возврат");
        type("refundAmountEt", "15.00");
        click("refundButton");
        type("emailForm", "cash-refund@romashka.test");
        click("confirm_button");
        assertTrue(lastMessage("cash-refund@romashka.test").contains("MONEYBACK 15.00"));
        assertEquals("Возврат наличных выполнен.", text("dialogContent"));
    }
}
