/*
 * Drives the payment library facade from tests through one dynamic proxy that stands in for every
 * callback handler the library is given. Each callback is appended to calls by method name, with
 * the server code and final description added when its first argument is an ErrorHandler. A
 * matching entry in answers then replies to the library through the facade, as a cashier or the
 * app would. Each action notes the size of calls, prints or the printed paper before it starts,
 * then waits for a new entry after that index, so an earlier callback of the same name never ends
 * a wait. The constructor shuts down any facade left in the process, and shutdown restores
 * Build.MODEL.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.app.Application;
import android.os.Build;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.R;
import ru.fenvavo.mpos.library.M4BankMposClient;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.M4BankMposParameters;
import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.network.Format;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.FiscalPrinterInputDto;
import ru.fenvavo.mpos.service.transactions.data.FiscalTransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.stubs.PrintedPaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library facade as the app creates it on a terminal of the given model, signed in as the cashier, and a
 * client that answers the library's callbacks as the app's cash flow and fiscal printer controller do (a
 * requested Z report is printed, and a check is printed again when another document finished in its place).
 */
final class SignedInPrinting {

    final M4BankMposClientInterfaceFacade facade;
    /**
     * Synchronized because callbacks arrive on the library's threads while the test thread reads;
     * iterating a sublist still needs synchronized (calls), as await does.
     */
    final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** The printing type and result of every finished print, in order. */
    final List<String> prints = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keyed by method name alone, so a method of that name on any of the handler interfaces gets
     * the same answer.
     */
    private final Map<String, Consumer<Object[]>> answers = new HashMap<>();
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The check to print again when a different document finishes printing in its place; it is
     * cleared once a fiscal transaction print finishes.
     */
    private FiscalPrinterInputDto pendingCheck;
    /**
     * Handed to the library when it asks for the transaction amount; payCash sets it before the
     * payment starts.
     */
    private long amount;
    /**
     * True from payCash until finishPayment, so shutdown can complete a payment that a test left
     * on its result screen.
     */
    private boolean paymentOpen;

    /**
     * One object serves as every handler: methods cast it to the interface each facade call
     * expects, so all callbacks land in the same calls list.
     */
    private final Object handler = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[]{CashPaymentCallbackHandler.class, AuthorizationCallbackHandler.class,
                    CheckConnectionCallbackHandler.class, SessionExpiringCallbackHandler.class},
            (proxy, method, args) -> {
                // Object methods such as toString, equals and hashCode run on this instance and
                // are not recorded, so printing or hashing the proxy adds no entry to calls.
                if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                // The proxy passes args as null for a callback without parameters, hence the null
                // check before args[0] is read.
                calls.add(args != null && args[0] instanceof ErrorHandler
                        ? method.getName() + " " + ((ErrorHandler) args[0]).getServerCode() + " " + ((ErrorHandler) args[0]).getFinalDescription()
                        : method.getName());
                // The answer runs on the thread that delivered the callback and after the callback
                // is recorded, so a waiter can see the name before the answer has finished.
                Consumer<Object[]> answer = answers.get(method.getName());
                if (answer != null) answer.accept(args);
                return null;
            });

    SignedInPrinting(String model, boolean umkaEnabled) {
        // the facade is one per process: one an earlier test left would come back with its own printer
        M4BankMposClient.getInstance(parameters(false)).shutdown();
        // Set after the old facade is shut down and before getInstance, so the facade created next
        // is the one made on this model.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        facade = M4BankMposClient.getInstance(parameters(umkaEnabled));
        // Answers are registered before checkConnection and authorize, because authorization asks
        // for the login and password in the middle of that call.
        answers.put("onLoginAndPasswordRequested", a -> facade.getAuthorizationManager().sendLoginAndPassword("cashier", "Passw0rd1"));
        // Picks the first printer the library offers; an empty list would throw inside the
        // callback, not on the test thread.
        answers.put("onPrinterToUseSelectionRequested", a -> facade.getTransactionManager().selectPrinter(((List<String>) a[0]).get(0)));
        answers.put("onTransactionAmountRequested", a -> facade.getTransactionManager().setTransactionAmount(amount));
        answers.put("onTransactionDataRequested", a -> facade.getTransactionManager().setTransactionGooodsData(null));
        answers.put("onUserInformationRequested", a -> facade.getTransactionManager().sendTransactionUserData(null, null, null));
        // The Z report is printed with the same handler, so its completion also goes through
        // onCompletedPrinting below.
        answers.put("onRequestedReportZ", a -> facade.getTransactionManager().printReport(printing(), PrintingType.Z_REPORT));
        // Example: printCheck sets pendingCheck, but a Z report finishes first; a[1] is Z_REPORT,
        // so the check is sent again. When the FISCAL_TRANSACTION print finishes, pendingCheck is
        // cleared.
        answers.put("onCompletedPrinting", a -> {
            Result result = (Result) a[0];
            // Entries read as "<type> <result type>" with the description appended when there is
            // one; awaitPrint matches them by prefix.
            prints.add(a[1] + " " + result.getResultType() + (result.getDescription() == null ? "" : " " + result.getDescription()));
            if (pendingCheck != null && a[1] != PrintingType.FISCAL_TRANSACTION) {
                facade.getTransactionManager().printFiscalTransactionCheck(printing(), pendingCheck);
            } else {
                pendingCheck = null;
            }
        });
        // Both checkConnection and authorize report onCompleted, so each wait starts from the size
        // of calls just before its own call.
        int from = calls.size();
        facade.getConfigurationManager().checkConnection((CheckConnectionCallbackHandler) handler);
        await(from, "onCompleted");
        from = calls.size();
        facade.getAuthorizationManager().authorize((AuthorizationCallbackHandler) handler);
        await(from, "onCompleted");
    }

    private M4BankMposParameters parameters(boolean umkaEnabled) {
        // The same proxy is the session-expiring handler. The constructor also calls this with
        // Umka off for the throwaway getInstance that only serves to shut the old facade down.
        return new M4BankMposParameters(application.getString(R.string.server_url), Format.JSON, "rus", null, application,
                (SessionExpiringCallbackHandler) handler, application.getString(R.string.app_name), null, null,
                ServerChoose.API_5_0, new ConfigurationSettings.Builder().setPrinterUsed(true).setUmkaEnabled(umkaEnabled).build());
    }

    /** Pairs a Bluetooth printer of that name and registers it as the app's Settings do. */
    void addPrinter(String name, String address) {
        // Bonding comes first; the wait then only accepts a registration result reported after
        // addNewPrinter is called.
        AppTest.bondPrinter(name, address);
        int from = calls.size();
        facade.getTransactionManager().addNewPrinter(printing(), PrinterSeries.NEW_PRINTER);
        await(from, "onPrinterForRegistrationGettingCompleted");
    }

    /** A cash payment of the amount (kopecks) up to the result screen, where the fiscal check is printed. */
    void payCash(long amount) {
        // Stored before makeCashPayment, because the library reads it back through
        // onTransactionAmountRequested during the payment.
        this.amount = amount;
        paymentOpen = true;
        int from = calls.size();
        facade.getTransactionManager().makeCashPayment((CashPaymentCallbackHandler) handler);
        // Returns at the result screen: the payment stays open until finishPayment.
        await(from, "onTransactionDataReceived");
    }

    /** Closes the result screen of the payment, which completes it. */
    void finishPayment() {
        // Cleared before completing, so shutdown will not try to finish the payment a second time
        // even if this wait fails.
        paymentOpen = false;
        int from = calls.size();
        facade.getTransactionManager().completeTransaction();
        await(from, "onTransactionCompleted");
    }

    /** Prints the check of the cash payment as the result screen does; returns the paper it printed. */
    List<String> printCheck(String price) {
        List<GoodsData> goods = new ArrayList<>();
        goods.add(new GoodsData(price, "Услуга", 1));
        // Kept in the field so onCompletedPrinting can resend the same check if another document
        // finishes in its place.
        pendingCheck = new FiscalPrinterInputDto.Builder()
                .fiscalTransactionData(new FiscalTransactionData.Builder()
                        .transactionMoneyInteractionType(TransactionMoneyInteractionType.CASH)
                        .transactionType(TransactionTypeConv.PAYMENT).build())
                .productsAndTransactionData(new ProductsAndTransactionData(goods, null, null, null))
                .build();
        // The paper length and print count are taken before printing, so only this print's lines
        // and entries count.
        int paper = PrintedPaper.getLines().size();
        int from = prints.size();
        facade.getTransactionManager().printFiscalTransactionCheck(printing(), pendingCheck);
        // The trailing space makes the prefix match FISCAL_TRANSACTION exactly, with any result
        // type after it.
        awaitPrint(from, PrintingType.FISCAL_TRANSACTION + " ");
        return paperSince(paper);
    }

    /** Prints the report; returns the paper it printed. */
    List<String> printReport(PrintingType type) {
        // Same offsets as printCheck. A Z report printed through the answer to onRequestedReportZ
        // also ends a Z_REPORT wait.
        int paper = PrintedPaper.getLines().size();
        int from = prints.size();
        facade.getTransactionManager().printReport(printing(), type);
        awaitPrint(from, type + " ");
        return paperSince(paper);
    }

    /** Waits for a print of that type (and result) finished after the first {@code from} prints. */
    void awaitPrint(int from, String typeAndResult) {
        // Streaming over a sublist of a synchronized list is not atomic, so the lock on prints is
        // held for the whole check.
        await(() -> {
            synchronized (prints) {
                return prints.subList(from, prints.size()).stream().anyMatch(p -> p.startsWith(typeAndResult));
            }
        }, "print " + typeAndResult);
    }

    /**
     * Compares the whole entry, description included; it throws IndexOutOfBoundsException if
     * nothing has been printed yet.
     */
    void assertLastPrint(String expected) {
        assertEquals(expected, prints.get(prints.size() - 1));
    }

    /**
     * Needs an exact name. An entry with a server code and description appended after the name
     * does not count.
     */
    void await(int from, String callback) {
        await(() -> {
            synchronized (calls) {
                return calls.subList(from, calls.size()).contains(callback);
            }
        }, callback);
    }

    /**
     * Polls up to 400 times. Each time it idles the Robolectric main looper, so tasks the library
     * posted to it run, then sleeps 10 ms, which gives about 4 s plus the looper work. If
     * interrupted, it restores the flag, later sleeps return at once, and the loop runs out
     * quickly. It throws with both logs if the condition never holds.
     */
    private void await(java.util.function.BooleanSupplier done, String what) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!done.getAsBoolean()) throw new AssertionError("no " + what + " in " + calls + " " + prints);
    }

    PrintingCallbackHandler printing() {
        return (PrintingCallbackHandler) handler;
    }

    /**
     * Returns the lines from the given index to the end, as a sublist of what
     * PrintedPaper.getLines returns.
     */
    private static List<String> paperSince(int line) {
        List<String> lines = PrintedPaper.getLines();
        return lines.subList(line, lines.size());
    }

    void shutdown() {
        // Completes the payment only if it reached the result screen; before
        // onTransactionDataReceived, finishPayment's wait could not succeed.
        if (paymentOpen && calls.contains("onTransactionDataReceived")) {
            finishPayment();
        }
        facade.shutdown();
        // Puts the model back so later tests build their facade on the default device.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "robolectric");
    }
}
