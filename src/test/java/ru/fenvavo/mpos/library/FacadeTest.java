package ru.fenvavo.mpos.library;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.SberbankMposApplication;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the facade tests: a new facade built as the app builds it (server replacement on the app's server_url),
 * callback handlers that log each call as "method(arg, ...)" (a Result as its type, and its description unless
 * successful; an error with its description) and answer it as a caller would, and a wait for a logged call.
 */
public abstract class FacadeTest extends AppTest {

    protected final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** What the caller does when a callback method of this name is called (after it is logged). */
    protected final Map<String, Consumer<Object[]>> answers = new HashMap<>();
    protected M4BankMposClientInterfaceFacade facade;

    @Before
    public void createFacade() {
        M4BankMposClient.cleanUp();
        SberbankMposApplication application = (SberbankMposApplication) RuntimeEnvironment.getApplication();
        application.createM4BankMposClientInterfaceFacade();
        facade = application.getMposClientInterface();
    }

    @After
    public void shutdownFacade() {
        facade.shutdown();
    }

    /** A callback handler of the given type that logs every call. */
    protected <T> T callback(Class<T> type) {
        return callback(type, "");
    }

    /** A callback handler of the given type that logs every call after the prefix (to tell two handlers apart). */
    @SuppressWarnings("unchecked")
    protected <T> T callback(Class<T> type, String prefix) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            StringBuilder call = new StringBuilder(prefix).append(method.getName()).append('(');
            for (int i = 0; args != null && i < args.length; i++) {
                call.append(i > 0 ? ", " : "").append(args[i] instanceof Result ? text((Result) args[i])
                        : args[i] instanceof ErrorHandler ? args[i] + ": " + ((ErrorHandler) args[i]).getDescription() : args[i]);
            }
            calls.add(call.append(')').toString());
            Consumer<Object[]> answer = answers.get(method.getName());
            if (answer != null) {
                answer.accept(args);
            }
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    /** A result as its type, and its description unless successful. */
    private static String text(Result result) {
        return result.getResultType() + (result.getResultType() == ResultType.SUCCESSFUL ? "" : ": " + result.getDescription());
    }

    /** Runs the main looper until a call starting with the prefix is logged; returns it. */
    protected String await(String prefix) {
        for (int i = 0; i < 600; i++) {
            synchronized (calls) {
                for (String call : calls) {
                    if (call.startsWith(prefix)) {
                        calls.remove(call);
                        return call;
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("no " + prefix + " in " + calls);
    }

    /** Answers a flow's reader choice on the manager: the registered reader of the type, then the first device found. */
    @SuppressWarnings("unchecked")
    protected void chooseReader(CardReaderCommonInterface manager, CardReaderType type) {
        answers.put("onDeviceToUseSelectionRequested", a -> {
            for (Reader reader : (List<Reader>) a[0]) {
                if (reader.getCardReaderType() == type) {
                    manager.setCardReaderToUse(reader);
                }
            }
        });
        answers.put("onDeviceToConnectSelectionRequested", a -> manager.selectCardReader(((List<String>) a[0]).get(0)));
    }

    /** Checks the connection and signs in as the user (the login flow of the authorization manager). */
    protected void signIn(String login, String password) {
        facade.getConfigurationManager().checkConnection(callback(CheckConnectionCallbackHandler.class));
        assertTrue(await("onCompleted").contains("SUCCESSFUL"));
        AuthorizationManager authorization = facade.getAuthorizationManager();
        authorization.authorize(callback(AuthorizationCallbackHandler.class));
        await("onLoginAndPasswordRequested");
        authorization.sendLoginAndPassword(login, password);
        assertTrue(await("onCompleted").contains("SUCCESSFUL"));
    }
}
