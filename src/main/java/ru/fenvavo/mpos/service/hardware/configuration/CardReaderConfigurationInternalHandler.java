package ru.fenvavo.mpos.service.hardware.configuration;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

/**
 * Outcome of a whole reader configuration run.
 */
public interface CardReaderConfigurationInternalHandler {

    void onSuccess();

    /**
     * The run finished, but its last command failed on the host side.
     */
    void onSuccessException(ErrorHandler errorHandler);

    void onError(ErrorHandler errorHandler);
}
