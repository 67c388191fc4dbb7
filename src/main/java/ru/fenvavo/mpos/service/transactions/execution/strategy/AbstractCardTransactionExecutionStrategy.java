/*
 * Runs a card payment from start to end. It picks a host-reader path or a server-access path,
 * drives the card reader through per-step manager objects, and hands the register, status,
 * last-operation and online requests to the online strategy. On a full host reader,
 * startTransaction asks the reader for terminal IDs, and completeWithTID then registers the
 * transaction. Otherwise getOperationAccess posts to the server and passes the reply to
 * GetOperationAccessResponseHandlerImpl. The handler, transactionDto and transactionData are
 * shared: callbacks fill them and later requests read them. Each step is recorded with
 * setLastExecutedRequest so tryToRepeatExecuteLastRequest can resend it.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import android.app.Activity;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.configuration.CardReaderBaseFirmwareManager;
import ru.fenvavo.mpos.service.hardware.configuration.CardReaderConfigurationManager;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;
import ru.fenvavo.mpos.service.hardware.firmware.CardReaderUpdateFirmwareManager;
import ru.fenvavo.mpos.service.hardware.lastInfo.CardReaderLastTransactionInfo;
import ru.fenvavo.mpos.service.hardware.tid.CardReaderTIDManager;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.transactions.LoadingBaseFirmwareComponent;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.conversion.ButtonKeyboardConverter;
import ru.fenvavo.mpos.service.transactions.conversion.OperationTypeConverter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.dto.GetOperationAccessDto;
import ru.fenvavo.mpos.service.transactions.dto.ParserDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.CardTransactionCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.CardTransactionConfigurationComponent;
import ru.fenvavo.mpos.service.transactions.execution.LastTransactionInfoComponenet;
import ru.fenvavo.mpos.service.transactions.execution.PinCodeCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TIDComponent;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.UpdateFirmwareComponent;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardBaseTrasactionRequestExecutionStrategyImpl;
import ru.fenvavo.mpos.service.transactions.execution.online.LastOperationStatusRequestExecutionStartegy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetOperationAccessResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetOperationAccessResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.internal.ParserResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ParserResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.GetOperationAccessRequest;
import ru.fenvavo.mpos.service.transactions.network.GetOperationAccessRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.GetOperationAccessResponse;
import ru.fenvavo.mpos.service.transactions.network.ParserRequest;
import ru.fenvavo.mpos.service.transactions.network.ParserRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.ParserResponse;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

/**
 * Fixes the generic base to card payments: the handler type is CardTransactionInternalHandler, the
 * register response is RegisterTransactionResponse, and the register callback is
 * TransactionRegisterInternalCallbackHandler.
 */
public abstract class AbstractCardTransactionExecutionStrategy
        extends AbstractTransactionExecutionStrategy<CardTransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler>
        implements CardTransactionAndUpdateFirmwareExecutionStrategy<CardTransactionInternalHandler> {

    /**
     * Protected so subclasses reach the same reader; every reader call in this class goes through
     * this one instance.
     */
    protected final CardReaderConv cardReader;
    /**
     * Built once per strategy and reused for both the register and the last-operation-status
     * requests. Its strategy and handler are set again right before each use.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;
    protected final TransactionDto transactionDto;
    protected final TransactionData transactionData;

    /**
     * Null until startUpdate runs. getOperationAccess passes whatever value it holds at that
     * moment to the response handler.
     */
    private CardReaderUpdateFirmwareManager cardReaderUpdateFirmwareManager;
    /**
     * Replaced by a new manager on every getTID call.
     */
    private CardReaderTIDManager tidRequestManager;
    /**
     * Replaced by a new reader on every getLastTransactionInfo call.
     */
    private CardReaderLastTransactionInfo lastTransactionInfo;

    public AbstractCardTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                    final CardReaderConv cardReader,
                                                    final TransactionDto transactionDto,
                                                    final TransactionData transactionData,
                                                    final LocationListenerImpl locationListener,
                                                    final OnlineRequestExecutionStrategy<CardTransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> onlineRequestExecutionStrategy,
                                                    final ConfirmRequestExecutionStrategy<CardTransactionInternalHandler> confirmRequestExecutionStrategy) {
        super(dynamicDataHolder, onlineRequestExecutionStrategy, confirmRequestExecutionStrategy, locationListener);
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        // Only transactionData is known here. The handler is attached later, in completeWithTID
        // and sendLastOperationStatus.
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
        // Gives this one online strategy implementation a back-reference to this strategy. Other
        // implementations get none.
        if (onlineRequestExecutionStrategy instanceof CardBaseTrasactionRequestExecutionStrategyImpl) {
            ((CardBaseTrasactionRequestExecutionStrategyImpl) onlineRequestExecutionStrategy).setAbstractCardTransactionExecutionStrategy(this);
        }
    }

    @Override
    public void startTransaction(final CardTransactionInternalHandler handler) {
        // REGISTER is recorded before either branch runs, so a retry after a failure in either
        // path restarts through startTransaction(null).
        setLastExecutedRequest(TransactionRequest.REGISTER);
        // A null argument keeps the handler set earlier. The base retry passes null for exactly
        // this reason.
        if (handler != null) {
            this.handler = handler;
        }
        // Only a full host reader (host but not half-host) skips the server access check and goes
        // straight to the TID request. Half-host and other readers call getOperationAccess.
        if (cardReader.isHostReader() && !cardReader.isHalfHostReader()) {
            // The handler may still be null here if none was ever supplied.
            if (this.handler != null) {
                this.handler.onConfigurationCompleted();
            }
            startTransactionWithHostReader();
        } else {
            getOperationAccess();
        }
    }

    @Override
    public void abortTransaction(String errorCode, String resultCodeFromServer) {
        // For NEED_LAST_OPERATION_STATUS, no error is reported; the reader's last transaction info
        // is read instead. Every other code goes to the base class, which calls handler.onError.
        if (ResultCode.fromStringCode(resultCodeFromServer) == ResultCode.NEED_LAST_OPERATION_STATUS) {
            getLastTransactionInfo();
        } else {
            super.abortTransaction(errorCode, resultCodeFromServer);
        }
    }

    @Override
    public void completeLastTransactionInfo(final TransactionCompletionData transactionCompletionData) {
        // With null data the card fields are not copied, but the last-operation-status request is
        // still sent.
        if (transactionCompletionData != null) {
            transactionDto.setCardExpiryDate(transactionCompletionData.getCardExpiryDate());
            transactionDto.setResultCodeHost(transactionCompletionData.getHostResultCode());
            transactionDto.setRrn(transactionCompletionData.getRrn());
            transactionDto.setCardNumber(transactionCompletionData.getMaskedCardNumber());
            transactionDto.setCardPaymentSystemType(transactionCompletionData.getPaymentSystemName());
            this.transactionData.setAuthorizationCode(transactionCompletionData.getAuthorizationCode());
            this.transactionData.setTerminalId(transactionCompletionData.getTerminalNumber());
            this.transactionData.setTerminalReceipt(transactionCompletionData.getReceipt());
            transactionDto.setCardHolderName(transactionCompletionData.getCardHolderName());
        }
        sendLastOperationStatus();
    }

    @Override
    public void completeWithTID(final TerminalIdResultDataConv terminalIdResultDataConv) {
        // A null result, a missing list or an empty list leaves the TID array in transactionDto
        // unchanged.
        if (terminalIdResultDataConv != null && terminalIdResultDataConv.getTerminalIdDataList() != null
                && terminalIdResultDataConv.getTerminalIdDataList().size() > 0) {
            transactionDto.setTIDArray(terminalIdResultDataConv.getTerminalIdDataList());
        }
        // Location tracking starts here and is stopped in registerTransaction just before the
        // request goes out.
        locationListener.init();
        setLastExecutedRequest(TransactionRequest.REGISTER);
        // The strategy and handler are attached right before registering, because setHandler or
        // startTransaction may have replaced the handler since construction.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);
        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    @Override
    public void sendLastOperationStatus() {
        // LAST_OPERATION_STATUS has no case in either retry switch, so
        // tryToRepeatExecuteLastRequest does nothing after this step.
        setLastExecutedRequest(TransactionRequest.LAST_OPERATION_STATUS);
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);
        // A new request strategy is built per call and gets this strategy together with the shared
        // DTO and data.
        LastOperationStatusRequestExecutionStartegy lastOperationStatusRequestExecutionStartegy = new LastOperationStatusRequestExecutionStartegy(transactionDto, transactionData, this);
        lastOperationStatusRequestExecutionStartegy.createAndExecuteTransactionRequest(handler);
    }

    @Override
    public void onResultLastOperatonRequest(final TransactionOutputData transactionOutputData) {
        // The output data is not read here. The flow goes on to registration as if the TID step
        // had returned no IDs, so any TID array already in transactionDto is kept.
        completeWithTID(null);
    }

    public void getTID() {
        // TIDComponent receives the reader, the current handler and this strategy.
        tidRequestManager = new CardReaderTIDManager(cardReader, new TIDComponent(cardReader, this.handler, this));
        tidRequestManager.request();
    }

    public void getLastTransactionInfo() {
        lastTransactionInfo = new CardReaderLastTransactionInfo(cardReader, new LastTransactionInfoComponenet(cardReader, this.handler, this));
        lastTransactionInfo.request();
    }


    /**
     * The host path begins with the TID request alone; registration follows in completeWithTID.
     */
    public void startTransactionWithHostReader() {
        getTID();
    }

    @Override
    public void getOperationAccess() {
        // The operation type is mapped by OperationTypeConverter. The other fields are the
        // session, reader identity and firmware data copied from transactionDto.
        GetOperationAccessDto data = new GetOperationAccessDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .operationType(OperationTypeConverter.convert(transactionDto.getTransactionType()))
                .cardReaderType(transactionDto.getCardReaderType())
                .sn(transactionDto.getSerialNumber())
                .key(transactionDto.getKeySerialNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .build();
        // cardReaderUpdateFirmwareManager is null here unless startUpdate ran earlier on this
        // strategy.
        GetOperationAccessResponseHandler getOperationAccessResponseHandler = new GetOperationAccessResponseHandlerImpl(cardReader, transactionDto, transactionData, handler, this, cardReaderUpdateFirmwareManager);
        // If a SerializationException occurs, it is printed and the method returns without calling
        // the handler.
        try {
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new GetOperationAccessRequest(data), GetOperationAccessResponse.class,
                            new GetOperationAccessRequestNetworkCallbackReceiver(getOperationAccessResponseHandler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseCardReaderData(CardReaderConv cardReader, CardDataConv cardData, TransactionDto transactionDto, CardTransactionInternalHandler handler) {
        ParserDto data = new ParserDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .trackData(transactionDto.getEncryptedTrack2Data())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .trackLength(transactionDto.getTrackLength())
                .tlv(transactionDto.getTlv())
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .serialNumber(transactionDto.getSerialNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .cardMethod(cardData.getCardType().getCode())
                .readerType(transactionDto.getCardReaderType().getCode())
                .readerError(transactionDto.getReaderError())
                .build();
        // If a SerializationException occurs, the response handler built here is never called.
        ParserResponseHandler parserResponseHandler = new ParserResponseHandlerImpl(cardReader, cardData, transactionDto, this.transactionData, handler);
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(new ParserRequest(data), ParserResponse.class,
                    new ParserRequestNetworkCallbackReceiver(parserResponseHandler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendOnline() {
        // Location tracking stops before the online request. The handler is told first, then the
        // request is built with the same handler.
        this.locationListener.tearDown();
        this.handler.onSendOnlineRequest();
        this.onlineRequestExecutionStrategy.createAndExecuteTransactionRequest(this.handler);
    }

    @Override
    public void sendStatusRequest() {
        // The handler is notified first. STATUS is then recorded, so a retry resends the status
        // request.
        this.handler.onSendingStatusRequest();
        setLastExecutedRequest(TransactionRequest.STATUS);
        this.onlineRequestExecutionStrategy.createAndExecuteTransactionStatusRequest(new TransactionStatusInternalCallbackHandler(this, this.handler, transactionDto));
    }

    @Override
    public void sendStatusError() {
        // No callback handler is passed for this status request.
        this.onlineRequestExecutionStrategy.createAndExecuteTransactionStatusRequest(null);
    }

    private void registerTransaction(final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        // Location tracking stops and the handler is notified before the register request is sent
        // with money type CARD.
        this.locationListener.tearDown();
        this.handler.onSendRegisterRequest();
        this.onlineRequestExecutionStrategy
                .createAndExecuteTransactionRegisterRequest(transactionRegisterInternalCallbackHandler, TransactionMoneyType.CARD);
    }

    @Override
    public void completeTransaction() {
        // The reader is disconnected without its usual callbacks. The base completion
        // (handler.onTransactionCompleted) runs only when the force-disconnect callback fires.
        this.cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                // The qualified super call reaches the base implementation from inside the
                // anonymous class, not this class's override.
                AbstractCardTransactionExecutionStrategy.super.completeTransaction();
            }
        }, null);
    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        // The base switch handles REGISTER and CONFIRM. This switch adds STATUS and
        // REVERSAL_OF_LAST; every other request does nothing. For REVERSAL_OF_LAST the base
        // sendTransactionReversalRequest throws UnsupportedOperationException unless a subclass
        // overrides it.
        super.tryToRepeatExecuteLastRequest();
        switch (getLastExecutedRequest()) {
            case STATUS:
                sendStatusRequest();
                break;
            case REVERSAL_OF_LAST:
                sendTransactionReversalRequest(RevertMode.FULL);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateBaseFirmwareThenStartTransaction() {
        // A new manager is built per call. LoadingBaseFirmwareComponent receives the reader, the
        // handler and this strategy.
        final CardReaderBaseFirmwareManager cardReaderBaseFirmwareManager = new CardReaderBaseFirmwareManager();
        cardReaderBaseFirmwareManager.update(cardReader, new LoadingBaseFirmwareComponent(cardReader, this.handler, this));
    }

    @Override
    public void startTransaction(final boolean repeatOnlyContactTransaction) {
        // A critical update with a configured URL always runs before the card read. Otherwise the
        // reader is configured for the transaction straight away.
        if (isLoadUpdate()) {
            startUpdate();
        } else {
            startTransactionWithCardReader();
        }
    }

    @Override
    public void startTransactionWithCardReader() {
        // Both reader callback handlers are built first so the configuration component can receive
        // them.
        final CardTransactionCardReaderCallbackHandler cardReaderCallbackHandler =
                new CardTransactionCardReaderCallbackHandler(this,
                        this.handler,
                        this.transactionDto,
                        this.cardReader, this.transactionData);

        final PinCodeResponseHandlerConv pinCodeResponseHandler =
                new PinCodeCardReaderCallbackHandler(this.handler);

        final CardReaderConfigurationManager cardReaderConfigurationManager = new CardReaderConfigurationManager();
        // The configuration comes from transactionDto, and the component gets the DTO, data,
        // reader, handler and both callback handlers.
        cardReaderConfigurationManager.configure(cardReader, this.transactionDto.getConfigurationData(),
                new CardTransactionConfigurationComponent(transactionDto,
                        transactionData,
                        cardReader,
                        this.handler,
                        cardReaderCallbackHandler,
                        pinCodeResponseHandler));
    }

    @Override
    public void startUpdate() {
        // The manager is kept in a field so a later getOperationAccess can pass it to its response
        // handler.
        cardReaderUpdateFirmwareManager = new CardReaderUpdateFirmwareManager(cardReader, new UpdateFirmwareComponent(cardReader, handler, this));
        cardReaderUpdateFirmwareManager.loadFromServer(ConfigurationHolder.getInstance().getURL());
    }

    private boolean isLoadUpdate() {
        // Both conditions must hold: a URL is configured and the update is marked critical.
        return ConfigurationHolder.getInstance().getURL() != null && ConfigurationHolder.getInstance().isCritical();
    }

    @Override
    public void addPinPadButtons(final ButtonKeyboardDto buttonsPosition) {
        // ButtonKeyboardConverter turns the button layout DTO into the form the reader accepts.
        this.cardReader.addPinPadButtons(new ButtonKeyboardConverter().convert(buttonsPosition));
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        this.cardReader.addPinpadClickListener(activity);
    }

    @Override
    public void setHostAddress(String hostAddress, String port) {
        cardReader.setHostAddress(hostAddress, port);
    }

    @Override
    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        // The flag is stored in transactionData. The base class throws
        // UnsupportedOperationException for this call instead.
        transactionData.setSkipCompleteTransaction(skipCompleteTransaction);
    }

    @Override
    public void setApplicationIdentifier(ApplicationIdConv applicationOfList) {
        // Passes the chosen application identifier straight to the reader.
        this.cardReader.selectedApplicationIdentifier(applicationOfList);
    }
}
