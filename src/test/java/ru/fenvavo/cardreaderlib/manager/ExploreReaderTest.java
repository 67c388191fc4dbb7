package ru.fenvavo.cardreaderlib.manager;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.SberbankMposApplication;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;

import static org.robolectric.Shadows.shadowOf;

public class ExploreReaderTest extends AppTest {
    final List<String> calls = new CopyOnWriteArrayList<>();
    M4BankMposClientInterfaceFacade facade;

    Object handler() {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{CardPaymentCallbackHandler.class,
                AuthorizationCallbackHandler.class, CheckConnectionCallbackHandler.class}, (p, m, a) -> {
            String call = m.getName() + (a == null ? "[]" : Arrays.deepToString(a));
            System.out.println("CALL " + call);
            calls.add(m.getName());
            if (m.getName().equals("onLoginAndPasswordRequested")) {
                facade.getAuthorizationManager().sendLoginAndPassword("cashier", "Passw0rd1");
            }
            if (m.getName().equals("onTransactionAmountRequested")) {
                facade.getTransactionManager().setTransactionAmount(12345);
            }
            if (m.getName().equals("onDeviceToUseSelectionRequested")) {
                for (ru.fenvavo.mpos.service.data.dynamic.objects.Reader r : (List<ru.fenvavo.mpos.service.data.dynamic.objects.Reader>) a[0]) {
                    System.out.println("READER " + r.getCardReaderType() + " " + r.getInfo());
                    if (r.getCardReaderType().name().equals("FAKE_READER")) facade.getTransactionManager().setCardReaderToUse(r);
                }
            }
            return m.getReturnType() == boolean.class ? false : null;
        });
    }

    void await(String name) {
        for (int i = 0; i < 300 && !calls.contains(name); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        if (!calls.contains(name)) throw new AssertionError("no " + name + " in " + calls);
    }

    @Test
    public void explore() {
        SberbankMposApplication app = (SberbankMposApplication) RuntimeEnvironment.getApplication();
        app.createM4BankMposClientInterfaceFacade();
        facade = app.getMposClientInterface();
        facade.getConfigurationManager().checkConnection((CheckConnectionCallbackHandler) handler());
        await("onCompleted");
        calls.clear();
        facade.getAuthorizationManager().authorize((AuthorizationCallbackHandler) handler());
        await("onCompleted");
        calls.clear();
        facade.getTransactionManager().makeCardPayment((CardPaymentCallbackHandler) handler());
        await("onTransactionCompleted");
    }
}
