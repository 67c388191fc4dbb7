/*
 * Runs card payments, a firmware update and a reversal on the ROAM reader types through the
 * facade, using the pay and approved helpers of ReaderPaymentTest. The firmware and reversal tests
 * chain a second flow after an approved payment. Between the two flows they clear the call log, so
 * await matches only the second flow's callbacks. They answer that flow's requests through the
 * answers map before starting it.
 */
package ru.fenvavo.cardreaderlib.manager;

import com.roam.roamreaderunifiedapi.RoamReaderUnifiedAPI;
import com.roam.roamreaderunifiedapi.callback.DeviceResponseHandler;
import com.roam.roamreaderunifiedapi.constants.DeviceType;
import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.constants.ProgressMessage;
import com.roam.roamreaderunifiedapi.data.ReaderVersionInfo;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.transactions.CardReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.fenvavo.stubs.server.ProcessingServer.lastMessage;

/** The ROAM readers (Bluetooth "RP.."): RP350 without a PIN pad (type 5), RP750 with contactless (type 13) and the ROAM Pad (type 8). */
public class CardReaderRoamTest extends ReaderPaymentTest {

    @Before
    public void pairReader() {
        bond("RP750-10001386", "00:11:22:33:44:01");
    }

    @Test
    public void approvedPaymentOnRoam350() {
        approved(pay(CardReaderType.ROAM_DATA, 15));
    }

    @Test
    public void cardInItsExpiryMonthIsAccepted() {
        // The card expires in the current month (yyMM of today), so this checks that a card is
        // still accepted during its expiry month.
        System.setProperty("presented.card.expiry", new SimpleDateFormat("yyMM").format(new Date()));
        approved(pay(CardReaderType.ROAM_DATA, 15));
    }

    @Test
    public void approvedPaymentOnRoam750() {
        approved(pay(CardReaderType.ROAM_PAD_NFC, 15));
    }

    @Test
    public void firmwareOfferedForTheReaderIsWrittenToIt() throws Exception {
        // the server offers the ROAM Pad's firmware (stubs/server/data.json) with the reader's configuration for a payment
        approved(pay(CardReaderType.ROAM_PAD, 15));
        // The payment already logged onTransactionCompleted, and await would match that entry at
        // once without this clear.
        calls.clear();
        facade.getTransactionManager().makeUpdateFirmware(callback(UpdateFirmwareCallbackHandler.class));
        await("onTransactionCompleted");

        CompletableFuture<Map<Parameter, Object>> version = new CompletableFuture<>();
        // readVersion answers through the handler; the future carries its parameters back to the
        // test thread.
        RoamReaderUnifiedAPI.getDeviceManager(DeviceType.RP750x).getConfigurationManager().readVersion(new DeviceResponseHandler() {
            @Override
            public void onResponse(Map<Parameter, Object> parameters) {
                version.complete(parameters);
            }

            @Override
            public void onProgress(ProgressMessage progressMessage, String additionalMessage) {
            }
        });
        // get throws a TimeoutException if the reader gives no answer within 5 seconds.
        ReaderVersionInfo info = (ReaderVersionInfo) version.get(5, TimeUnit.SECONDS).get(Parameter.ReaderVersionInfo);
        assertEquals("[USER 2.1]", info.getUserFileVersions().toString());
    }

    /** The payment found by the card's last digits, chosen from the list and reversed with the card read again. */
    @Test
    @SuppressWarnings("unchecked")
    public void reversalWithCardReaderOnRoam750() {
        TransactionData payment = approved(pay(CardReaderType.ROAM_PAD_NFC, 15));
        TransactionManager manager = facade.getTransactionManager();
        // A one-element array, because the lambda below cannot assign a local variable; it keeps
        // the chosen transaction for the receipt resend.
        Transaction[] selected = new Transaction[1];
        // The last four digits match the card that approved checked, so the lookup can find the
        // payment.
        answers.put("onCardShortPanRequested", a -> manager.setCardShortPan("1111", 20, 0));
        // Only the entry with the payment's transaction number is selected; if none matches,
        // nothing is selected and await fails after its 600 rounds.
        answers.put("onTransactionSelectionRequested", a -> {
            for (Transaction transaction : (List<Transaction>) a[0]) {
                if (transaction.getTransactionNumber().equals(payment.getTransactionNumber())) {
                    manager.selectTransaction(selected[0] = transaction);
                }
            }
        });
        answers.put("onUserInformationRequested", a -> manager.sendTransactionUserData(null, null, "reversal@romashka.test"));
        // Replaces pay's answer, so the reversal's data is not recorded in arguments.
        answers.put("onTransactionDataReceived", a -> manager.completeTransaction());
        calls.clear();
        manager.makeReversalWithCardReader(callback(CardReversalCallbackHandler.class));
        await("onTransactionCompleted");
        // The amount of 12345 shows as 123.45, so it is counted in hundredths.
        assertTrue(lastMessage("reversal@romashka.test").contains("REVERSAL 123.45\nPaid by CARD 411111******1111"));
        manager.resendReceiptWithoutTransaction(callback(ResendReceiptCallbackHandler.class), selected[0], "reversed@romashka.test", null);
        await("onCompleted");
        String receipt = lastMessage("reversed@romashka.test");
        // The resent receipt of the original payment now ends with the Reversed line; on failure,
        // the whole receipt is the assertion message.
        assertTrue(receipt, receipt.contains("PAYMENT 123.45\n") && receipt.endsWith("\nReversed"));
    }
}
