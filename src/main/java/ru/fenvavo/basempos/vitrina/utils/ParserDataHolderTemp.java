/*
 * Reaches the session and counters holders inside the mpos client through reflection. It walks
 * private fields from the facade to its client implementation, then to the service dispatcher,
 * then to the dispatcher's dynamic data holder. parserDataHolder must run before the getters,
 * which return null until then. Any failed lookup prints a stack trace and leaves null rather than
 * throwing.
 */
package ru.fenvavo.basempos.vitrina.utils;

import java.lang.reflect.Field;

import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceImpl;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.CountersDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.SessionDataHolder;

public class ParserDataHolderTemp {
    private SessionDataHolder sessionDataHolder;
    private CountersDataHolder countersDataHolder;

    public void parserDataHolder(M4BankMposClientInterfaceFacade clientInterface) {
        DynamicDataHolder dynamicDataHolder = getDynamicDataHolder(clientInterface);
        // If the dynamic holder lookup failed, it is null, and getField's getClass call throws
        // NullPointerException inside its try. Both holders then end up null.
        sessionDataHolder = (SessionDataHolder) getField(dynamicDataHolder, "sessionDataHolder");
        countersDataHolder = (CountersDataHolder) getField(dynamicDataHolder, "countersDataHolder");
    }

    private DynamicDataHolder getDynamicDataHolder(M4BankMposClientInterfaceFacade clientInterface) {
        DynamicDataHolder dynamicDataHolder = null;

        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses, so a
            // subclass of the facade makes this lookup fail.
            Field f = clientInterface.getClass().getDeclaredField("m4BankMposClientInterface");
            f.setAccessible(true);
            M4BankMposClientInterfaceImpl m4bankImpl = (M4BankMposClientInterfaceImpl) f.get(clientInterface);

            f = m4bankImpl.getClass().getDeclaredField("serviceDispatcher");
            f.setAccessible(true);
            ServiceDispatcher d = (ServiceDispatcher) f.get(m4bankImpl);

            f = d.getClass().getDeclaredField("dynamicDataHolder");
            f.setAccessible(true);
            dynamicDataHolder = (DynamicDataHolder) f.get(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dynamicDataHolder;
    }

    private Object getField(DynamicDataHolder dynamicDataHolder, String field) {
        Object ob = null;
        try {
            Field f = dynamicDataHolder.getClass().getDeclaredField(field);
            f.setAccessible(true);
            ob = f.get(dynamicDataHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ob;
    }

    public SessionDataHolder getSessionDataHolder() {
        return sessionDataHolder;
    }

    public CountersDataHolder getCountersDataHolder() {
        return countersDataHolder;
    }
}
