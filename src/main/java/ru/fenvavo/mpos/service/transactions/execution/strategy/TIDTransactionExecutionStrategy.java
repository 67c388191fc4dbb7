/*
 * Reads the list of terminal IDs from the card reader and passes it to the caller's handler.
 * startTransaction goes straight to startUpload, which issues the reader's tidRequest with an
 * anonymous callback. The result callback forwards the reader's TerminalIdResultDataConv, and each
 * of the three failure callbacks (error, unsupported method and terminal-ID error) forwards null
 * instead. The handler therefore has to treat null as "no IDs available", not as a fault to
 * report. No online or confirm strategy is given to the superclass, and completeTransaction has no
 * action, so this flow talks only to the reader.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import android.content.Context;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ErrorEnumInterfaceConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.DownloaderController;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TIDInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationRegisterResponse;

public class TIDTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TIDInternalHandler, ReconciliationRegisterResponse,
        InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    private final CardReaderConv cardReader;
    private DownloaderController downloaderController;
    private Context context;

    public TIDTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                           CardReaderConv cardReader,
                                           TransactionDto transactionDto,
                                           TransactionData transactionData,
                                           LocationListenerImpl locationListener) {
        // Both request strategies are null, so none of the inherited register or confirm requests
        // are available here.
        super(dynamicDataHolder, null, null, locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.cardReader = cardReader;
        context = CurrentFirmwareHolder.getInstance().getContext();
    }

    @Override
    public void startTransaction(final TIDInternalHandler handler) {
        startUpload(handler);
    }

    @Override
    public void completeTransaction() {

    }

    public void startUpload(final TIDInternalHandler handler) {
        // The handler is captured from the parameter, not from this.handler, so the callback
        // reports to the handler passed into startTransaction.
        cardReader.tidRequest(new GetMerchantIdGroupHandler() {

            @Override
            public void error(ErrorEnumInterface err) {
                // A reader error is not reported as an error. It becomes a null result, the same
                // as an unsupported method or a failed terminal-ID read.
                handler.onCompliteWithTID(null);
            }

            @Override
            public void unsupportedMethod() {
                handler.onCompliteWithTID(null);
            }

            @Override
            public void onCompleteResultTerminalId(TerminalIdResultDataConv terminalIdResult) {
                handler.onCompliteWithTID(terminalIdResult);
            }

            @Override
            public void onErrorResultTerminalId() {
                handler.onCompliteWithTID(null);
            }
        });
    }

    private ErrorEnumInterfaceConv convertError(ErrorEnumInterface errorEnumInterface) {
        ErrorEnumInterfaceConverter errorEnumInterfaceConverter = new ErrorEnumInterfaceConverter();
        return errorEnumInterfaceConverter.backward(errorEnumInterface);
    }

}
