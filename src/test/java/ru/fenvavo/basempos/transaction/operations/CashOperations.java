/*
 * Runs cash payments and refunds on the library's TransactionManager without going through the
 * screens. A dynamic proxy implements the callback interface. It records each callback's arguments
 * under the method's name in calls, and if an answer is registered for that name, it runs the
 * answer, which calls the next manager method. await then keeps running the main looper until the
 * final callback is recorded, and fails at once if an error callback arrives first. Each instance
 * serves exactly one operation.
 */
package ru.fenvavo.basempos.transaction.operations;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCashRefundCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

import static org.robolectric.Shadows.shadowOf;

/**
 * Cash operations made through the signed-in app's library facade, the library's callbacks answered as the app's
 * cash flows answer them (no receipt sent), so that the lists have operations to show.
 */
public final class CashOperations {

    /**
     * A concurrent map lets await iterate over the keys while callbacks add entries. A repeated
     * callback keeps only its latest arguments.
     */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    /**
     * A callback with no entry here is only recorded.
     */
    private final Map<String, Consumer<Object[]>> answers = new ConcurrentHashMap<>();
    private final TransactionManager manager;

    /**
     * Instances come only from pay and refund, each with its own maps.
     */
    private CashOperations(M4BankMposClientInterfaceFacade facade) {
        manager = facade.getTransactionManager();
    }

    /** A cash payment of the amount; returns the operation as the result screen builds it. */
    public static Transaction pay(M4BankMposClientInterfaceFacade facade, long amount) {
        CashOperations flow = new CashOperations(facade);
        // Each answer replies to the library's request. Null user data means no receipt is sent,
        // and completing on onTransactionDataReceived ends the payment.
        flow.answers.put("onTransactionAmountRequested", a -> flow.manager.setTransactionAmount(amount));
        flow.answers.put("onTransactionDataRequested", a -> flow.manager.setTransactionGooodsData(null));
        flow.answers.put("onUserInformationRequested", a -> flow.manager.sendTransactionUserData(null, null, null));
        flow.answers.put("onTransactionDataReceived", a -> flow.manager.completeTransaction());
        flow.manager.makeCashPayment(flow.handler(CashPaymentCallbackHandler.class));
        // The result is built from the first argument of onTransactionDataReceived, so that
        // callback must have been recorded before completion, or this throws NullPointerException.
        flow.await("onTransactionCompleted");
        return TransactionUtils.buildTransaction((TransactionData) flow.calls.get("onTransactionDataReceived")[0]);
    }

    /** A cash refund of the amount against the payment. */
    public static void refund(M4BankMposClientInterfaceFacade facade, Transaction payment, long amount) {
        CashOperations flow = new CashOperations(facade);
        flow.answers.put("onRefundDataRequested", a -> flow.manager.setRefundData(payment, amount));
        flow.answers.put("onUserInformationRequested", a -> flow.manager.sendTransactionUserData(null, null, null));
        flow.answers.put("onTransactionDataReceived", a -> flow.manager.completeTransaction());
        flow.manager.makeCashRefund(flow.handler(EasyCashRefundCallbackHandler.class));
        // The refund waits only until its data is received. completeTransaction is called from
        // that callback's answer.
        flow.await("onTransactionDataReceived");
    }

    private <T> T handler(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // Object methods are answered here so the proxy can be compared, hashed and printed:
            // equals is identity, hashCode is 0, and toString is the interface's simple name.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getSimpleName();
            }
            // A method with no parameters gets null args; storing an empty array lets await read
            // args.length.
            calls.put(method.getName(), args == null ? new Object[0] : args);
            Consumer<Object[]> answer = answers.get(method.getName());
            if (answer != null) {
                answer.accept(args);
            }
            // Returning null for a boolean return type would fail on unboxing, so boolean
            // callbacks get false.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }));
    }

    private void await(String end) {
        // At most 500 rounds with a 20 ms sleep each, so roughly 10 seconds plus the time spent
        // running the looper.
        for (int i = 0; i < 500 && !calls.containsKey(end); i++) {
            for (String call : calls.keySet()) {
                // Any name starting with onError, plus onWrongApiCalled and notAuthorized, fails
                // the wait. The message gives the server code and description when the first
                // argument is an ErrorHandler.
                if (call.startsWith("onError") || call.equals("onWrongApiCalled") || call.equals("notAuthorized")) {
                    Object[] args = calls.get(call);
                    throw new AssertionError(call + " " + (args.length > 0 && args[0] instanceof ErrorHandler
                            ? ((ErrorHandler) args[0]).getServerCode() + " " + ((ErrorHandler) args[0]).getServerDescription() : Arrays.toString(args)));
                }
            }
            // Runs the tasks posted to the main looper, so callbacks delivered there are recorded.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop goes on counting rounds.
                Thread.currentThread().interrupt();
            }
        }
        // After the rounds run out, the failure lists every callback that did arrive.
        if (!calls.containsKey(end)) {
            throw new AssertionError("no " + end + " in " + calls.keySet());
        }
    }
}
