package ru.fenvavo.basempos.transaction.flow;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.io.IOException;

import ru.fenvavo.basempos.WebActivity;
import ru.fenvavo.basempos.transaction.ConfirmActivity;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.PaymentScreens;
import ru.fenvavo.basempos.transaction.SignActivity;
import ru.fenvavo.basempos.transaction.result.ResultActivity;
import ru.fenvavo.modulelibraryiso.host.AuthorizationHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.fenvavo.stubs.server.ProcessingServer.lastMessage;

public class CardTransactionFlowActivityTest extends PaymentScreens {

    /**
     * The card (PIN entered on the terminal) is read by the WangPos reader and approved by the host: receipt e-mail,
     * result screen, and the receipt the result screen shows is the server's record of the operation.
     */
    @Test
    public void approvedCardPaymentReachesResultAndServerRecord() {
        presentCard("4111111111111111", "1234");
        amountScreen("15");
        click("pay_by_card_button");
        assertTrue(top() instanceof ConfirmActivity);
        type("emailForm", "card-buyer@romashka.test");
        assertTrue(click("confirm_button") instanceof ResultActivity);
        assertTrue(lastMessage("card-buyer@romashka.test").contains("PAYMENT 15.00\nPaid by CARD 411111******1111 VISA"));

        assertTrue(click("show_receipt_button") instanceof WebActivity);
        String receipt = shadowOf((WebView) find(top(), "webView")).getLastLoadData().data;
        assertTrue(receipt, receipt.contains("Terminal 10000015") && receipt.contains("PAYMENT 15.00\nPaid by CARD 411111******1111 VISA"));
    }

    /**
     * An OrangeRoam 750 paired with the phone, chosen from the reader types: the card swiped on it is authorised by
     * the reader's own ISO 8583 host (at the address the reader's settings give), whose answer reaches the receipt.
     */
    @Test
    public void orangeRoamPaymentAuthorisedByTheReadersHost() throws IOException {
        payOnOrangeRoam("serviceCode", "101", "19", true); // a stripe card: swiped, then signed
    }

    /** The same reader with a chip card inserted, not tapped: the reader's own parser, PIN pad and host, whose answer reaches the receipt. */
    @Test
    public void orangeRoamInsertedChipCardAuthorisedByTheReadersHost() throws IOException {
        payOnOrangeRoam("entry", "insert", "20", false); // its PIN on the reader's pad: no signature
    }

    /** Pays AMOUNT on the paired OrangeRoam 750 with the card presented as CARD_SETTING says, signed or not; the receipt carries the host's answer. */
    private void payOnOrangeRoam(String cardSetting, String value, String amount, boolean signed) throws IOException {
        ShadowBuild.setModel("Phone"); // not the WangPos terminal: the reader is paired over Bluetooth
        bond("RP750-10001386", "00:11:22:33:44:01");
        presentCard("4111111111111111", "1234");
        System.setProperty("presented.card." + cardSetting, value);
        try (AuthorizationHost host = new AuthorizationHost()) {
            amountScreen(amount);
            click("pay_by_card_button");
            pickReader("Orange ROAM Pad");
            waitFor(signed ? "signature_container" : "emailForm");
            if (signed) {
                sign("signature_container");
                click("confirm_button");
            }
            assertTrue(click("confirm_button") instanceof ResultActivity);
        }
        assertTrue(click("show_receipt_button") instanceof WebActivity);
        String receipt = shadowOf((WebView) find(top(), "webView")).getLastLoadData().data;
        assertTrue(receipt, receipt.contains("PAYMENT " + amount + ".00\nPaid by CARD 411111******1111")
                && receipt.matches("(?s).*\nRRN \\d{12}  Auth code \\d{6}\n.*"));
    }

    /** A card the host declines (lost card, host code 41): the error dialog shows the host's answer and its text. */
    @Test
    public void declineShowsHostMessage() {
        presentCard("4000000000000002", "1111");
        amountScreen("16");
        click("pay_by_card_button");
        assertEquals("011: Lost card41: Изъять карту", text("dialogContent"));
        assertTrue(click("revertButton") instanceof OperationActivity);
    }

    /** Cancel on the result screen reverses the approved payment on the server. */
    @Test
    public void resultScreenCancelReversesPayment() {
        presentCard("4111111111111111", "1234");
        amountScreen("17");
        click("pay_by_card_button");
        click("confirm_button");
        click("cancel_operation_button");
        click("reversalButton");
        assertEquals("Операция успешно отменена. Средства поступят на карту в течение нескольких минут.", text("dialogContent"));
        assertTrue(click("reversalButton") instanceof OperationActivity);
    }

    /** A partial refund to the card from the payment's details: the card is read again and the holder signs. */
    @Test
    public void partialRefundToCard() {
        presentCard("4111111111111111", "1234");
        amountScreen("18");
        click("pay_by_card_button");
        click("confirm_button");
        click("show_operation_button");
        click("Выполнить возврат");
        type("refundAmountEt", "5.00");
        assertTrue(click("refundButton") instanceof SignActivity);
        sign("signature_container");
        click("confirm_button");
        type("emailForm", "card-refund@romashka.test");
        click("confirm_button");
        assertTrue(lastMessage("card-refund@romashka.test").contains("PARTIAL_REFUND 5.00\nPaid by CARD 411111******1111"));
        assertEquals("Возврат на карту выполнен.", text("dialogContent"));
    }
}
