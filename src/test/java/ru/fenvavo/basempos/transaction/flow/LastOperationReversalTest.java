package ru.fenvavo.basempos.transaction.flow;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alnolix.pclservice.PclService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;


import ru.fenvavo.basempos.SberbankMposApplication;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.PaymentScreens;
import ru.fenvavo.basempos.transaction.result.ResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forced reversal of the last operation: a host reader (an iCMP terminal paired with the phone) keeps the
 * library's record of a payment the host approved until it is confirmed; a payment left unconfirmed is reversed
 * before the next one.
 */
public class LastOperationReversalTest extends PaymentScreens {

    @Before
    public void phoneWithPairedTerminal() {
        ShadowBuild.setModel("robolectric");
        bond("iCMP-150001", "00:11:22:33:44:15");
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(application, PclService.class).putExtra("FILE_NAME", "pairing_addr.txt");
        PclService service = Robolectric.buildService(PclService.class, intent).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, PclService.class), service.onBind(intent));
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
}
