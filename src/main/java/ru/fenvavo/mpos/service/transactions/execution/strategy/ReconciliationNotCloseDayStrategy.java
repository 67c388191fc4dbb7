/*
 * Runs a card reader reconciliation that does not close the day. The base gets no online or
 * confirm request strategies, and the flow has four steps. First, startTransaction settles the
 * handler and requests terminal IDs through CardReaderTIDManager, using a TIDComponent that holds
 * this strategy. Next, completeWithTID either starts reader reconciliation or aborts with the
 * old-version error. Then reader reconciliation reports to a callback handler that holds this
 * strategy, the handler, the transaction data and the reader. Finally, completeTransaction
 * disconnects the reader and runs the base completion only once the forced disconnect is reported.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import android.app.Activity;
import android.content.Context;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.tid.CardReaderTIDManager;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.ReconciliationNotCloseDayCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TIDComponent;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationRegisterResponse;

/**
 * Of the interface methods, only startTransaction with a handler, completeWithTID,
 * startTransactionWithCardReader and completeTransaction have bodies here.
 */
public class ReconciliationNotCloseDayStrategy
        extends AbstractTransactionExecutionStrategy
        <ReconciliationInternalHandler, ReconciliationRegisterResponse,
                InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>>
    implements CardTransactionExecutionStrategy<ReconciliationInternalHandler> {

    private final CardReaderConv cardReader;

    /**
     * Passed to each reader callback handler; this class does not read it otherwise.
     */
    private TransactionData transactionData;
    /**
     * Replaced on every getTID call, so only the latest request manager is referenced.
     */
    private CardReaderTIDManager tidRequestManager;

    private Context context;

    public ReconciliationNotCloseDayStrategy(DynamicDataHolder dynamicDataHolder,
                                             CardReaderConv cardReader,
                                             TransactionData transactionData,
                                             LocationListenerImpl locationListener) {
        // Null online and confirm request strategies are passed; nothing in this class sends a
        // register or confirm request.
        super(dynamicDataHolder, null, null, locationListener);
        this.cardReader = cardReader;
        this.transactionData = transactionData;
        context = CurrentFirmwareHolder.getInstance().getContext();
    }

    @Override
    public void startTransaction(ReconciliationInternalHandler handler) {
        // A null handler keeps the one set earlier.
        if (handler != null) {
            this.handler = handler;
        }
        // Unlike the payment strategies, no location tracking starts and no amount or date is set;
        // the flow begins with the terminal ID request.
        getTID();
    }

    @Override
    public void sendLastOperationStatus() {

    }

    @Override
    public void onResultLastOperatonRequest(TransactionOutputData data) {

    }

    @Override
    public void sendOnline() {

    }

    @Override
    public void completeLastTransactionInfo(TransactionCompletionData transactionCompletionData) {

    }

    @Override
    public void parseCardReaderData(CardReaderConv cardReader, CardDataConv cardData, TransactionDto transactionDto, CardTransactionInternalHandler handler) {

    }

    /**
     * A null result and a result with a null list both abort; an empty but non-null list still
     * starts reconciliation.
     */
    @Override
    public void completeWithTID(TerminalIdResultDataConv terminalIdResultDataConv) {
        // если нет данных о тид - это ошибка (старая версия прошивки терминала)
        if(terminalIdResultDataConv != null
                && terminalIdResultDataConv.getTerminalIdDataList() != null){
            startTransactionWithCardReader();
        }else {
            // Both the description and the code come from the OLD_VERSION error entry.
            abortTransaction(AllError.OLD_VERSION.getDescription(), AllError.OLD_VERSION.getCode());
        }
    }

    @Override
    public void startTransactionWithCardReader() {
        // Without a connected reader, nothing is started and the handler is asked to reconnect.
        if (cardReader.isConnected()) {
            // A new callback handler is made on every start and holds a reference back to this
            // strategy.
            ReconciliationNotCloseDayCardReaderCallbackHandler cardReaderCallbackHandler =
                    new ReconciliationNotCloseDayCardReaderCallbackHandler(this, handler, transactionData, cardReader);
            cardReader.reconciliationNotCloseDay(cardReaderCallbackHandler);
        } else {
            handler.onReconnectNeeded();
        }
    }

    @Override
    public void sendStatusRequest() {

    }

    @Override
    public void sendStatusError() {

    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {

    }

    @Override
    public void addPinpadClickListener(Activity activity) {

    }

    @Override
    public void startTransaction(boolean repeatOnlyContactTransaction) {

    }

    @Override
    public void completeTransaction() {
        // The base completion runs only inside the forced-disconnect callback, so it waits for the
        // reader to disconnect; the second argument is null.
        cardReader.disconnectWithOutCallBacks(
                new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        // The qualified super call reaches the base implementation rather than
                        // this override, which would disconnect again.
                        ReconciliationNotCloseDayStrategy.super.completeTransaction();
                    }
                }, null);
    }

    @Override
    public void setHostAddress(String hostIp, String hostPort) {

    }

    @Override
    public void getOperationAccess() {

    }

    @Override
    public void startUpdate() {

    }

    @Override
    public void setApplicationIdentifier(ApplicationIdConv applicationOfList) {

    }

    /**
     * Uses whatever handler is set at call time; TIDComponent receives the reader, that handler
     * and this strategy.
     */
    public void getTID() {
        tidRequestManager = new CardReaderTIDManager(
                cardReader,
                new TIDComponent(cardReader, handler, this)
        );
        tidRequestManager.request();
    }
}
