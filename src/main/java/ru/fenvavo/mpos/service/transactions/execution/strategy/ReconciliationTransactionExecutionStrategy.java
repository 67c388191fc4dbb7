/*
 * Runs a reconciliation between the card reader and the host. startTransaction asks the reader for
 * its terminal IDs through a CardReaderTIDManager wired to this strategy. completeWithTID stores
 * any IDs on the shared TransactionDto, starts location tracking and sends the register request
 * through the online strategy given to the superclass. An abort with the
 * NEED_LAST_OPERATION_STATUS code instead reads the reader's last transaction, copies it into the
 * DTO, reports it to the host and then re-enters completeWithTID(null). Several interface
 * callbacks have no action in this flow, and completion disconnects the reader before the
 * superclass completion runs.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import android.app.Activity;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.lastInfo.CardReaderLastTransactionInfo;
import ru.fenvavo.mpos.service.hardware.tid.CardReaderTIDManager;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.LastTransactionInfoComponenet;
import ru.fenvavo.mpos.service.transactions.execution.ReconciliationCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.ReconciliationRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TIDComponent;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ReconciliationConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.LastOperationStatusRequestExecutionStartegy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReconciliationRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationRegisterResponse;

public class ReconciliationTransactionExecutionStrategy extends
        AbstractTransactionExecutionStrategy<ReconciliationInternalHandler, ReconciliationRegisterResponse,
                InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>>
        implements CardTransactionExecutionStrategy<ReconciliationInternalHandler> {

    /**
     * Shared request data: completeWithTID and completeLastTransactionInfo write into it before
     * the register and last-operation-status requests are built from it.
     */
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    private final CardReaderConv cardReader;

    /**
     * One callback handler is reused for both the register request and the last-operation-status
     * request. Its strategy and handler are bound again before each use, so it always points at
     * the handler current at that moment.
     */
    private final ReconciliationRegisterInternalCallbackHandler reconciliationRegisterInternalCallbackHandler;
    /**
     * Replaced with a new reader query on each getLastTransactionInfo call; tidRequestManager
     * below is handled the same way by getTID.
     */
    private CardReaderLastTransactionInfo lastTransactionInfo;
    private CardReaderTIDManager tidRequestManager;

    public ReconciliationTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                      CardReaderConv cardReader,
                                                      TransactionDto transactionDto,
                                                      TransactionData transactionData,
                                                      LocationListenerImpl locationListener) {
        // The superclass receives the reconciliation-specific online and confirm strategies.
        // registerTransaction, setUserInformation, sendConfirmRequest and sendStatusError reach
        // them through the inherited onlineRequestExecutionStrategy and
        // confirmRequestExecutionStrategy fields.
        super(dynamicDataHolder, new ReconciliationRequestExecutionStrategy(transactionDto, transactionData),
                new ReconciliationConfirmRequestExecutionStrategy<>(transactionDto, transactionData), locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.cardReader = cardReader;
        this.reconciliationRegisterInternalCallbackHandler = new ReconciliationRegisterInternalCallbackHandler();

    }

    @Override
    public void startTransaction(boolean repeatOnlyContactTransaction) {
        // Не требуется
    }

    @Override
    public void startTransaction(ReconciliationInternalHandler handler) {
        // A null argument keeps the handler already set, so a caller can restart the flow without
        // passing the handler again.
        if (handler != null) {
            this.handler = handler;
        }
        getTID();
    }

    @Override
    public void startUpdate() {
        // Не требуется
    }

    @Override
    public void abortTransaction(String message, String errorCode) {
        // Only NEED_LAST_OPERATION_STATUS turns the abort into a recovery path:
        // getLastTransactionInfo, then completeLastTransactionInfo, then sendLastOperationStatus,
        // and finally a fresh registration. Every other code, including one that fromStringCode
        // maps to something else, goes to the superclass abort.
        if (ResultCode.fromStringCode(errorCode) == ResultCode.NEED_LAST_OPERATION_STATUS) {
            getLastTransactionInfo();
        } else {
            super.abortTransaction(message, errorCode);
        }
    }

    private void registerTransaction(ReconciliationRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        // completeWithTID starts location updates with init just before this call, and they are
        // stopped here before the register request goes out.
        locationListener.tearDown();
        handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(transactionRegisterInternalCallbackHandler,
                TransactionMoneyType.CARD);
    }

    @Override
    public void completeWithTID(TerminalIdResultDataConv res) {
        // If the result is null or its list is missing or empty, the DTO keeps the TID array it
        // already holds, and registration still proceeds. This is how onResultLastOperatonRequest
        // re-enters with null without losing IDs read earlier.
        if (res != null && res.getTerminalIdDataList() != null && res.getTerminalIdDataList().size() > 0) {
            transactionDto.setTIDArray(res.getTerminalIdDataList());
        }

        locationListener.init();
        // The last executed request is marked as REGISTER, and the callback handler is re-bound,
        // before the request is sent. startTransaction may have replaced the handler since the
        // previous binding.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        reconciliationRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        reconciliationRegisterInternalCallbackHandler.setHandler(handler);
        registerTransaction(reconciliationRegisterInternalCallbackHandler);
    }

    @Override
    public void completeLastTransactionInfo(TransactionCompletionData res) {

        // A null reader result skips the copy, but the status is still sent, using whatever the
        // DTO and TransactionData already hold.
        if (res != null) {
            transactionDto.setCardExpiryDate(res.getCardExpiryDate());
            transactionDto.setResultCodeHost(res.getHostResultCode());
            transactionDto.setRrn(res.getRrn());
            // The terminal number goes to TransactionData, not the DTO, unlike the other three
            // fields.
            transactionData.setTerminalId(res.getTerminalNumber());
        }

        sendLastOperationStatus();
    }

    @Override
    public void sendLastOperationStatus() {
        setLastExecutedRequest(TransactionRequest.LAST_OPERATION_STATUS);
        reconciliationRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        reconciliationRegisterInternalCallbackHandler.setHandler(handler);
        // A new status strategy is built on each call and given this strategy as its callback
        // target. It reads the fields filled in by completeLastTransactionInfo.
        LastOperationStatusRequestExecutionStartegy lastOperationStatusRequestExecutionStartegy = new LastOperationStatusRequestExecutionStartegy(transactionDto,
                transactionData, this);
        lastOperationStatusRequestExecutionStartegy.createAndExecuteTransactionRequest(handler);
    }

    @Override
    public void onResultLastOperatonRequest(TransactionOutputData ofResponse) {
        // After the last-operation status is handled, the run restarts at registration with no new
        // TIDs. The TID array and the response passed in are left as they are.
        completeWithTID(null);
    }

    public void getLastTransactionInfo() {
        // LastTransactionInfoComponenet gets the reader, the current handler and this strategy. A
        // handler set after this call is not seen by that component.
        lastTransactionInfo = new CardReaderLastTransactionInfo(cardReader,
                new LastTransactionInfoComponenet(cardReader, handler, this));
        lastTransactionInfo.request();
    }

    public void getTID() {
        tidRequestManager = new CardReaderTIDManager(cardReader,
                new TIDComponent(cardReader, handler, this));
        tidRequestManager.request();
    }

    @Override
    public void startTransactionWithCardReader() {
        // The reader's reconciliation runs only while the reader is connected. Otherwise the
        // handler is asked to reconnect, and this method does nothing more.
        if (cardReader.isConnected()) {
            ReconciliationCardReaderCallbackHandler cardReaderCallbackHandler
                    = new ReconciliationCardReaderCallbackHandler(this, handler, transactionData, cardReader);
            cardReader.reconciliation(cardReaderCallbackHandler);
        } else {
            handler.onReconnectNeeded();
        }
    }

    @Override
    public void parseCardReaderData(CardReaderConv cardReader, CardDataConv cardData,
                                    TransactionDto transactionDto,
                                    CardTransactionInternalHandler handler) {
        // Нет действия
    }

    @Override
    public void sendOnline() {
        // Нет действия
    }

    @Override
    public void setUserInformation(TransactionConfirmationDto confirmationDto) {
        confirmRequestExecutionStrategy.createAndExecuteRequest(confirmationDto, handler);
    }

    @Override
    public void sendStatusRequest() {
        // Нет действия
    }

    @Override
    public void sendStatusError() {
        onlineRequestExecutionStrategy.createAndExecuteTransactionStatusRequest(null);
    }

    public void sendConfirmRequest(TransactionConfirmationDto confirmationDto) {
        // CONFIRM is marked and the handler is notified before sending. setUserInformation sends
        // through the same confirm strategy but does neither of these.
        setLastExecutedRequest(TransactionRequest.CONFIRM);
        handler.onSendConfirmRequest();
        confirmRequestExecutionStrategy.createAndExecuteRequest(confirmationDto, handler);
    }

    @Override
    public void completeTransaction() {
        // The superclass completion runs only inside the force-disconnect callback, so it waits
        // until the reader has been disconnected.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                // The qualified super call reaches the inherited completeTransaction from inside
                // the anonymous class. A plain call would re-enter this override and start another
                // disconnect.
                ReconciliationTransactionExecutionStrategy.super.completeTransaction();
            }
        }, null);
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        //Не требуется
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        //Не требуется
    }

    @Override
    public void getOperationAccess() {
        //Не требуется
    }

    @Override
    public void setHostAddress(String host, String port) {
        //Не требуется
    }

    @Override
    public void setApplicationIdentifier(ApplicationIdConv selectedApplication) {
        //Не требуется
    }
}
