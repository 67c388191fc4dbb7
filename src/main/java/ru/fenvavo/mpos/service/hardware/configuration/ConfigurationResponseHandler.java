package ru.fenvavo.mpos.service.hardware.configuration;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

/**
 * Outcome of one configuration command.
 */
public interface ConfigurationResponseHandler {

    void onSuccessIteration();

    /**
     * The command failed on the host side; the configuration goes on with the next command.
     */
    void onExceptionIteration(ErrorHandler errorHandler);

    /**
     * The command failed on the reader; the configuration stops.
     */
    void onErrorIteration(ErrorHandler errorHandler);
}
