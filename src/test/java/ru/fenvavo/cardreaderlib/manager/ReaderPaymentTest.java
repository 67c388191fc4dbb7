package ru.fenvavo.cardreaderlib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import ru.fenvavo.basempos.printer.BuilderGoodsData;
import ru.fenvavo.mpos.library.FacadeTest;
import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

import static org.robolectric.Shadows.shadowOf;

/**
 * A card payment through the library facade as the app's card flow answers it: signed in as the cashier, the
 * reader of the given type picked from the types the server lists, the card presented (system properties
 * presented.card.*) read by the reader's device stand-in, the server replacement parsing and authorising.
 */
public abstract class ReaderPaymentTest extends FacadeTest {

    protected final Map<String, Object[]> arguments = new HashMap<>();
    /** How the app answers the library's calls; a test may add its own before paying. */
    protected final Map<String, Consumer<Object[]>> answers = new HashMap<>();

    /** Pays the amount with the reader of the type; returns the call that ended it (onTransactionCompleted or onError...). */
    protected String pay(CardReaderType type, long amount) {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        signIn("cashier", "Passw0rd1");
        TransactionManager manager = facade.getTransactionManager();
        answers.putIfAbsent("onTransactionDataRequested", a -> manager.setTransactionGooodsData(BuilderGoodsData.buildGoodsData(false, amount, null)));
        answers.putIfAbsent("onTransactionAmountRequested", a -> manager.setTransactionAmount(amount));
        answers.putIfAbsent("onDeviceToUseSelectionRequested", a -> {
            for (Reader reader : (List<Reader>) a[0]) {
                if (reader.getCardReaderType() == type) manager.setCardReaderToUse(reader);
            }
        });
        answers.putIfAbsent("onDeviceToConnectSelectionRequested", a -> manager.selectCardReader(((List<String>) a[0]).get(0)));
        answers.putIfAbsent("onReceiveCardData", a -> {
            if ((Boolean) a[1]) manager.processOnlineTransaction(false);
        });
        answers.putIfAbsent("onUserInformationRequested", a -> manager.sendTransactionUserData((Boolean) a[0] ? "signature" : null, null, null));
        answers.putIfAbsent("onTransactionDataReceived", a -> manager.completeTransaction());
        CardPaymentCallbackHandler<?> handler = (CardPaymentCallbackHandler<?>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{CardPaymentCallbackHandler.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    System.out.println("CALL " + method.getName() + (args == null ? "" : java.util.Arrays.deepToString(args)) + (method.getName().startsWith("onError") ? ((ErrorHandler) args[0]).getDescription() + "|" + ((ErrorHandler) args[0]).getFinalDescription() + "|" + ((ErrorHandler) args[0]).getHostResultCode(): ""));
                    arguments.put(method.getName(), args);
                    if (method.getName().startsWith("onError")) new Throwable("DBG onError").printStackTrace();
                    calls.add(method.getName() + (method.getName().startsWith("onError") ? " " + ((ErrorHandler) args[0]).getCode() : ""));
                    Consumer<Object[]> answer = answers.get(method.getName());
                    if (answer != null) answer.accept(args);
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        calls.clear();
        manager.makeCardPayment(handler);
        for (int i = 0; i < 600; i++) {
            synchronized (calls) {
                for (String call : calls) {
                    if (call.startsWith("onTransactionCompleted") || call.startsWith("onError")) return call;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("no end in " + calls);
    }

    /** Pairs a Bluetooth device of this name with the phone (the adapter on). */
    protected static void bond(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
    }

    protected TransactionData transactionData() {
        return (TransactionData) arguments.get("onTransactionDataReceived")[0];
    }
}
