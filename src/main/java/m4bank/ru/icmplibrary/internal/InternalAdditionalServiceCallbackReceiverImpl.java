/*
 * Holds the state that the connection and operation sides share: the PclService handed over
 * through initPclService, and the Invoker mark that stopExecuting clears.
 */
package m4bank.ru.icmplibrary.internal;

import com.alnolix.pclservice.PclService;

import m4bank.ru.icmplibrary.Invoker;
import m4bank.ru.icmplibrary.internal.connection.InternalPclServiceCallbackReceiver;
import m4bank.ru.icmplibrary.internal.operation.InternalExecutingCallBackReceiver;

/**
 * Shared state of the library: the bound PclService and the executing mark.
 */
public class InternalAdditionalServiceCallbackReceiverImpl implements InternalPclServiceCallbackReceiver, InternalExecutingCallBackReceiver {

    private final Invoker invoker = new Invoker();
    /**
     * volatile, so a service set on one thread is seen by getPclService() on another; null until
     * initPclService runs.
     */
    private volatile PclService pclService;

    public Invoker getInvoker() {
        return invoker;
    }

    @Override
    public void initPclService(PclService pclService) {
        this.pclService = pclService;
    }

    @Override
    public PclService getPclService() {
        return pclService;
    }

    @Override
    public void stopExecuting() {
        invoker.executionCompleted();
    }
}
