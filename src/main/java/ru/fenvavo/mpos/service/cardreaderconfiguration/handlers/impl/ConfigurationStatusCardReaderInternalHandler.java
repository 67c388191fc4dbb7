/*
 * Turns card reader configuration status callbacks into BaseOutputData results and forwards each
 * one to a single wrapped handler. Every callback builds a fresh result with no data payload, so
 * the result type, message and code are what tell the handler how configuration ended. Only reader
 * errors supply a code.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.impl;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Обработчик статуса настройки кардридера<br>
 */
public class ConfigurationStatusCardReaderInternalHandler implements ConfigurationStatusTransactionHandlerConv {

    /**
     * Основной обработчик, в который будет передан результат обработки
     */
    private final InternalHandler<BaseOutputData<BaseResponse>> handler;

    /**
     * The handler is fixed at construction and receives every status callback. Each callback
     * dereferences it, so passing null makes the first callback fail.
     */
    public ConfigurationStatusCardReaderInternalHandler(InternalHandler<BaseOutputData<BaseResponse>> handler) {
        this.handler = handler;
    }

    @Override
    public void success() {
        // Success carries no message, data or code, only the SUCCESSFUL type.
        handler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, null, null, null));
    }

    @Override
    public void exception(String resultString) {
        handler.onResult(new BaseOutputData<>(ResultType.WITH_EXCEPTION, resultString, null, null));
    }

    @Override
    public void error(AllReaderErrorConv error) {
        // The error's description becomes the result string and its code fills the fourth slot.
        // This is the only callback that sets a code.
        handler.onResult(new BaseOutputData<>(ResultType.WITH_ERROR, error.getDescription(), null, error.getCode()));
    }

    @Override
    public void unsupportedMethod() {
        // An unsupported method is reported as WITH_EXCEPTION with a null message, so handlers
        // cannot tell it apart from an exception that had no text.
        handler.onResult(new BaseOutputData<>(ResultType.WITH_EXCEPTION, null, null, null));
    }
}
