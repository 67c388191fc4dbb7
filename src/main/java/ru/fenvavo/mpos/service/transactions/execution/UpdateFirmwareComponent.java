/*
 * Connects card-reader firmware callbacks to the transaction flow. When a firmware download or
 * update succeeds, it resumes the transaction through the injected execution strategy. When one
 * fails, it drops the reader connection and reports a converted error to the transaction handler.
 * The three final fields are set once in the constructor and used by the callbacks below.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.hardware.firmware.CardReaderFirmwareInternalHandler;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class UpdateFirmwareComponent implements CardReaderFirmwareInternalHandler {

    private final CardReaderConv cardReader;
    private final TransactionInternalHandler handler;
    private final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;

    public UpdateFirmwareComponent(CardReaderConv cardReader,
                                   TransactionInternalHandler handler,
                                   CardTransactionExecutionStrategy cardTransactionExecutionStrategy) {
        this.cardReader = cardReader;
        this.handler = handler;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
    }


    /**
     * After a download succeeds, the transaction is restarted with startTransaction(false),
     * whereas onSuccess continues through startTransactionWithCardReader.
     */
    @Override
    public void downloadOnSuccess() {
        cardTransactionExecutionStrategy.startTransaction(false);
    }

    @Override
    public void onSuccess() {
        cardTransactionExecutionStrategy.startTransactionWithCardReader();
    }

    /**
     * A success that carries an error is treated exactly as a plain success, and the error
     * argument is ignored.
     */
    @Override
    public void onSuccessException(final ErrorEnumInterfaceConv errorEnumInterface) {
        onSuccess();
    }

    /**
     * The error is reported from inside the disconnect callback, so the handler hears of it only
     * after the reader has been disconnected. A timeout runs the same code, so the error is
     * reported either way.
     */
    @Override
    public void onError(final ErrorEnumInterfaceConv errorEnumInterface) {
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackConv() {
            @Override
            public void onCardReaderForceDisconnected() {
                // When an error is given, its code is mapped to the common enum and then
                // converted. Without one, the generic DOWLOAD_ERROR reader error is reported
                // instead.
                if (errorEnumInterface != null) {
                    handler.onError(AllError.convertByErrorHandler(errorEnumInterface.getCommonEnumByCode(errorEnumInterface.getCode())), new TransactionErrorData(null));
                } else {
                    handler.onError(AllError.convertByErrorHandler(AllReaderErrorConv.DOWLOAD_ERROR), new TransactionErrorData(null));
                }
            }

            @Override
            public void onTimeout() {
                onCardReaderForceDisconnected();
            }
        });
    }

}
