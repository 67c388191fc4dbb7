/*
 * Runs card payments on the ICMP UPOS host reader type through the base class's pay, approved and
 * reverseLast helpers. The first test binds the PCL service by hand so the library's bind call
 * reaches it. It then checks the terminal id and that the terminal's receipt contains the
 * authorization code. The second test pays, reverses the last payment and requests an X report.
 * That report's transaction list must include both the reversed payment and the completed
 * reversal.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alnolix.pclservice.PclService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ICMP UPOS (type 14), a host reader reached through the PCL service bound by the library. */
public class CardReaderIcmpTest extends ReaderPaymentTest {

    @Test
    public void paymentCompletedByTheTerminal() {
        bond("iCMP-123456", "00:11:22:33:44:05");
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(application, PclService.class).putExtra("FILE_NAME", "pairing_addr.txt");
        // Robolectric does not start a service when it is bound, so the service is built here with
        // the pairing-file extra.
        PclService service = Robolectric.buildService(PclService.class, intent).create().get();
        // Its binder is registered for the PclService component, so a bindService call from the
        // library gets this binder.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, PclService.class), service.onBind(intent));
        TransactionData data = approved(pay(CardReaderType.ICMP_UPOS, 15));
        assertEquals("14000001", data.getTerminalId());
        assertTrue(data.getTerminalReceipt().contains(data.getAuthorizationCode()));
    }

    /** The terminal reverses the last payment and the library sends Reversal alone: the server completes it as registered. */
    @Test
    @SuppressWarnings("unchecked")
    public void reversalOfTheLastCompletedAsRegistered() {
        bondHostTerminal("iCMP-123456", "00:11:22:33:44:05");
        approved(pay(CardReaderType.ICMP_UPOS, 15));
        assertEquals("onTransactionCompleted", reverseLast(15));
        // nothing is left waiting for the terminal: the X report counts the reversal
        List<String> report = new ArrayList<>();
        // Each reported transaction becomes "TYPE STATUS"; for example, a reversed payment yields
        // "PAYMENT REVERSED", which lets containsAll match both expected entries.
        answers.put("onTransactionsListReceived", a -> ((List<Transaction>) a[0]).forEach(t -> report.add(t.getTransactionType() + " " + t.getOperationStatus())));
        facade.getTransactionManager().xReport(callback(XReportCallbackHandler.class));
        // The list arrives through a callback, so the test waits for it before reading the report.
        await("onTransactionsListReceived");
        assertTrue(report.toString(), report.containsAll(Arrays.asList("PAYMENT REVERSED", "REVERSAL COMPLETED")));
    }
}
