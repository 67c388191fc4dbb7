package ru.fenvavo.basempos.transaction.flow;



import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;


import ru.fenvavo.basempos.SberbankMposApplication;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.PaymentScreens;
import ru.fenvavo.basempos.transaction.result.ResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The reversal of the last operation on a host reader (an iCMP terminal paired with the phone): the library keeps its
 * record of a payment the host approved until it is confirmed, and a payment left unconfirmed is reversed before the
 * next one; ОТМЕНИТЬ ОПЕРАЦИЮ on the result screen has the terminal reverse the payment.
 */
public class LastOperationReversalTest extends PaymentScreens {

    @Before
    public void phoneWithPairedTerminal() {
        ShadowBuild.setModel("robolectric");
        bondHostTerminal("iCMP-150001", "00:11:22:33:44:15");
    }

    /** The app is killed on the receipt screen (not confirmed); after a restart the next card payment reverses it first. */
    @Test
    public void unconfirmedPaymentIsReversedBeforeTheNext() {
        presentCard("4111111111111111", "1234");
        amountScreen("19");
        click("pay_by_card_button");
        pickReader("ICMP UPOS");
        waitFor("emailForm");
        // a new process for the app: only the library's Paper store is left of the old one
        ((SberbankMposApplication) RuntimeEnvironment.getApplication()).getMposClientInterface().shutdown();

        amountScreen("20");
        click("pay_by_card_button");
        waitFor("doButton");
        assertEquals("Необходимо выполнить отмену последней операции", text("dialogContent"));
        click("doButton");
        assertEquals("Операция успешно отменена. Средства поступят на карту в течение нескольких минут.", text("dialogContent"));
        assertTrue(click("reversalButton") instanceof OperationActivity);

        // the payment again
        pressKeys(top(), "20");
        click("pay_by_card_button");
        waitFor("emailForm");
        assertTrue(click("confirm_button") instanceof ResultActivity);
    }

    /** The result screen's cancel: the terminal reverses its last payment and the app registers the reversal. */
    @Test
    public void resultScreenCancelReversesOnTheTerminal() {
        presentCard("4111111111111111", "1234");
        amountScreen("21");
        click("pay_by_card_button");
        pickReader("ICMP UPOS");
        waitFor("emailForm");
        assertTrue(click("confirm_button") instanceof ResultActivity);
        click("cancel_operation_button");
        click("reversalButton");
        waitFor("fiscalPrintButton");
        assertEquals("Операция успешно отменена. Средства поступят на карту в течение нескольких минут.", text("dialogContent"));
    }
}
