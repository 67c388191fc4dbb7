package ru.fenvavo.cardreaderlib.manager;

import org.junit.Test;

import java.lang.reflect.Field;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.util.d200terminal.D200Terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D200 (type 12), a host reader: the terminal behind the Bluetooth socket runs the payment with the bank itself. */
public class CardReaderD200Test extends ReaderPaymentTest {

    /** The socket the terminal was last attached to: the library opens a new one for each operation. */
    private volatile Object attached;

    @Test
    public void paymentCompletedByTheTerminal() {
        bond("D200-123456", "00:11:22:33:44:04");
        // the terminal answers on the socket the library opens to the bonded device
        answers.put("onConnectingProcessStarted", a -> new Thread(this::attachTerminal).start());
        TransactionData data = approved(pay(CardReaderType.D200, 15));
        assertEquals("10200001", data.getTerminalId());
        assertTrue(data.getTerminalReceipt().contains(data.getAuthorizationCode()));
    }

    /** The library opens a new socket for each operation: the terminal keeps its batch, reverses the last of two payments, and only once. */
    @Test
    public void lastOfTwoPaymentsReversedOnTheTerminalOnce() {
        bond("D200-123456", "00:11:22:33:44:04");
        answers.put("onConnectingProcessStarted", a -> new Thread(this::attachTerminal).start());
        approved(pay(CardReaderType.D200, 15));
        approved(pay(CardReaderType.D200, 15));
        assertEquals("onTransactionCompleted", reverseLast(15));
        // the reversal is not reversed in its turn: the terminal has no operation left to reverse
        reverseLast(15);
        assertTrue(calls.toString(), calls.toString().contains("onError(HOST_READER_ERROR"));
    }

    private void attachTerminal() {
        try {
            for (int i = 0; i < 500; i++) {
                Object socket = reach("m4BankMposClientInterface", "serviceDispatcher", "hardwareService", "hardwareModule",
                        "managerStateReader", "managerStateReader", "cardReader", "d200Controller", "connectionManager", "btSocket");
                if (socket != null && socket != attached) {
                    attached = socket;
                    D200Terminal.attach(socket);
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object reach(String... fields) throws ReflectiveOperationException {
        Object object = facade;
        for (int i = 0; i < fields.length && object != null; i++) {
            Class<?> type = object.getClass();
            while (!declares(type, fields[i])) type = type.getSuperclass();
            Field field = type.getDeclaredField(fields[i]);
            field.setAccessible(true);
            object = field.get(object);
        }
        return object;
    }

    private static boolean declares(Class<?> type, String name) {
        for (Field field : type.getDeclaredFields()) {
            if (field.getName().equals(name)) return true;
        }
        return false;
    }
}
