/*
 * Decorates a SessionInternalHandler so that each result's session timeout refreshes the
 * SessionExpiringController before the wrapped handler sees the data. wrap decorates a real
 * handler. stub decorates a no-op handler for callers that only want the timeout side effect, as
 * the reversal handler does for its results.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class SessionProlongationInternalHandlerProxy
        <T extends BaseOutputData<? extends BaseSessionResponse>> 
                                        implements SessionInternalHandler<T> {

    private final SessionExpiringController sessionExpiringController;
    private final SessionInternalHandler<T> handler;

    private SessionProlongationInternalHandlerProxy(
            SessionInternalHandler<T> handler,
            SessionExpiringController sessionExpiringController) {
        this.sessionExpiringController = sessionExpiringController;
        this.handler = handler;
    }

    @Override
    public void onResult(T data) {
        // The timeout is applied only when a response exists and its value is positive. Example:
        // 300 calls setSessionTimeLeftInSeconds(300), while null, 0 or a negative value leaves the
        // current countdown alone.
        if (data.getResponse() != null
                && data.getResponse().getSessionTimeout() != null
                && data.getResponse().getSessionTimeout() > 0) {
            sessionExpiringController.setSessionTimeLeftInSeconds(data.getResponse().getSessionTimeout());
        }
        // Delegation always happens, whether or not the timeout was applied.
        handler.onResult(data);
    }

    @Override
    public void onRepeat(int attemptNumber) {
        handler.onRepeat(attemptNumber);
    }

    public static <U extends BaseOutputData<? extends BaseSessionResponse>> SessionProlongationInternalHandlerProxy<U> wrap(
            SessionInternalHandler<U> handler,
            SessionExpiringController sessionExpiringController) {
        return new SessionProlongationInternalHandlerProxy<U>(handler, sessionExpiringController);
    }

    public static <U extends BaseOutputData<? extends BaseSessionResponse>> SessionProlongationInternalHandlerProxy<U> stub(
            SessionExpiringController sessionExpiringController) {
        return new SessionProlongationInternalHandlerProxy<U>(new StubInternalHandler<U>(), sessionExpiringController);
    }

    /**
     * Ignores every callback, so a stub proxy only refreshes the session timeout.
     */
    private static class StubInternalHandler<U extends BaseOutputData<? extends BaseSessionResponse>> implements SessionInternalHandler<U> {

        @Override
        public void onResult(U data) {
        }

        @Override
        public void onRepeat(int attemptNumber) {
        }
    }
}
