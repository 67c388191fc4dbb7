/*
 * Turns the payment library's connection-check result into one of three calls on a
 * CheckConnectionResultHandler. The splash logic then sees success, server-down or no-internet
 * rather than a raw result object.
 */
package ru.fenvavo.basempos.splash;

import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionErrorReason;
import ru.fenvavo.mpos.service.result.CheckConnectionExternalResult;

/**
 * Реализация обработчика событий на доступность сервра приема платежей.
 */
public class CheckConnectionCallbackHandlerImpl implements CheckConnectionCallbackHandler {
    private final CheckConnectionResultHandler handler;

    public CheckConnectionCallbackHandlerImpl(CheckConnectionResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCompleted(CheckConnectionExternalResult result) {
        // Any non-successful result whose reason is not SERVER_UNAVAILABLE, including one with no
        // reason at all, is reported as missing internet.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            handler.onServerConnectionSuccessfullyChecked();
        } else if (result.getReason() == CheckConnectionErrorReason.SERVER_UNAVAILABLE) {
            handler.onServerUnavailable();
        } else {
            handler.onInternetUnavailable();
        }
    }

    @Override
    public void onWrongApiCalled() {

    }

    /**
     * Package-private callback contract, implemented for the splash screen by
     * CheckConnectionResultHandlerImpl.
     */
    interface CheckConnectionResultHandler {
        void onServerConnectionSuccessfullyChecked();

        void onServerUnavailable();

        void onInternetUnavailable();
    }
}
