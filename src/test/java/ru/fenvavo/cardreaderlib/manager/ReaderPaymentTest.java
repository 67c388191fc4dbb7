package ru.fenvavo.cardreaderlib.manager;

import android.os.Looper;

import org.junit.After;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.basempos.printer.BuilderGoodsData;
import ru.fenvavo.mpos.library.FacadeTest;
import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalCardCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card payment through the library facade, answered as the app's card flow answers the library: signed in as the
 * cashier, the reader picked by its type from the types the server lists for the terminal, the card presented
 * (system properties presented.card.*) read by the reader's device stand-in, the server replacement parsing and
 * authorising. Where the library asks its client to confirm the online step or for the host address, the test
 * answers as the app's card flow does.
 */
public abstract class ReaderPaymentTest extends FacadeTest {

    protected static final long AMOUNT = 12345;

    /** The arguments of the last call of each callback method. */
    protected final Map<String, Object[]> arguments = new HashMap<>();

    @After
    public void forgetPresentedCard() {
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("presented.card.")) System.clearProperty(name);
        }
    }

    /** Pays AMOUNT with the reader of the type; returns how it ended: onTransactionCompleted or "onError code". */
    protected String pay(CardReaderType type, int seconds) {
        signIn("cashier", "Passw0rd1");
        TransactionManager manager = facade.getTransactionManager();
        String[] end = new String[1];
        chooseReader(manager, type);
        answers.putIfAbsent("onTransactionDataRequested", a -> manager.setTransactionGooodsData(BuilderGoodsData.buildGoodsData(false, AMOUNT, null)));
        answers.putIfAbsent("onTransactionAmountRequested", a -> manager.setTransactionAmount(AMOUNT));
        answers.putIfAbsent("onReceiveCardData", a -> {
            if ((Boolean) a[1]) manager.processOnlineTransaction(false);
        });
        answers.putIfAbsent("onUserInformationRequested", a -> manager.sendTransactionUserData((Boolean) a[0] ? "signature" : null, null, null));
        answers.put("onTransactionDataReceived", a -> {
            arguments.put("onTransactionDataReceived", a);
            manager.completeTransaction();
        });
        answers.put("onTransactionCompleted", a -> end[0] = "onTransactionCompleted");
        answers.put("onError", a -> {
            arguments.put("onError", a);
            end[0] = "onError " + ((ErrorHandler) a[0]).getCode();
        });
        calls.clear();
        manager.makeCardPayment(callback(CardPaymentCallbackHandler.class));
        return end(end, seconds);
    }

    /** Reverses the last operation as a caller of makeCardReversal does, the newest one selected; returns how it ended, as pay does. */
    @SuppressWarnings("unchecked")
    protected String reverseLast(int seconds) {
        TransactionManager manager = facade.getTransactionManager();
        String[] end = new String[1];
        answers.put("onTransactionsListReceived", a -> answers.put("onSelectTransaction", b -> manager.selectTransaction(((List<Transaction>) a[0]).get(0))));
        manager.getTransactionsList(callback(GetTransactionsListCallbackHandler.class), 1, 0, GetOperationType.SHOW, null);
        await("onTransactionsListReceived");
        answers.remove("onTransactionDataReceived"); // the library completes a reversal by itself
        answers.put("onTransactionCompleted", a -> end[0] = "onTransactionCompleted");
        answers.put("onError", a -> end[0] = "onError " + ((ErrorHandler) a[0]).getCode());
        calls.clear();
        manager.makeCardReversal(callback(EasyReversalCardCallbackHandler.class));
        return end(end, seconds);
    }

    private String end(String[] end, int seconds) {
        for (long until = System.currentTimeMillis() + seconds * 1000L; end[0] == null && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (end[0] == null) throw new AssertionError("no end in " + calls);
        return end[0];
    }

    /** The completed payment as the library hands it to the app, checked for the amount and the presented card. */
    protected TransactionData approved(String end) {
        assertEquals("onTransactionCompleted", end);
        TransactionData data = (TransactionData) arguments.get("onTransactionDataReceived")[0];
        assertEquals(AMOUNT, data.getTransactionAmount());
        assertEquals("1111", data.getCardNumber().substring(data.getCardNumber().length() - 4));
        assertNotNull(data.getAuthorizationCode());
        return data;
    }
}
