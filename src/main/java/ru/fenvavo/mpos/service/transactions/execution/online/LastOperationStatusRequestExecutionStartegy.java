/*
 * Asks the host for the status of the last operation. It builds a PaymentDto from the
 * TransactionDto plus the terminal id, authorization code and receipt held in TransactionData, and
 * sends it as a LastOperationStatusRequest. The reply is parsed as ReversalResponse and routed
 * through ReversalRequestNetworkCallbackHandler to a LastOperationStatusResponseHandlerImpl. That
 * handler receives the CardTransactionExecutionStrategy given to the constructor together with the
 * caller's handler. Only the transaction request sends anything; the register and status methods
 * do nothing.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.PaymentDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.LastOperationStatusResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;
import ru.fenvavo.mpos.service.transactions.network.LastOperationStatusRequest;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.ReversalRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.transactions.network.ReversalResponse;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

public class LastOperationStatusRequestExecutionStartegy
        implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    /**
     * Protected, so subclasses may read it. Its transaction currency must be non-null, since
     * getCurrency3DigitCode() is called on it without a check.
     */
    protected final TransactionDto transactionDto;
    /**
     * Not used to build the request. It is only handed to the response handler created for each
     * send.
     */
    protected final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;
    /**
     * Provides the terminal id, authorization code and terminal receipt for the payload. This
     * class only reads it.
     */
    protected final TransactionData transactionData;

    public LastOperationStatusRequestExecutionStartegy(TransactionDto transactionDto,
                                                       TransactionData transactionData,
                                                       CardTransactionExecutionStrategy cardTransactionExecutionStrategy) {
        this.transactionDto = transactionDto;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
        this.transactionData = transactionData;
    }


    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler handler) {
        // Built with PaymentDto.Builder but held as DataTransferObject. The PAN goes through
        // CardUtils.maskPan instead of being sent as returned by getCardNumber. The payment type
        // is fixed to CARD. RRN, host code, authorization code and receipt describe the earlier
        // operation, and time and GMT offset are taken now.
        DataTransferObject paymentDto = new PaymentDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .lastSuccessfulTransactionNumber(transactionDto.getLastSuccessfulTransactionNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .fallbackOperation(transactionDto.isFallback())
                .currencyCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                .trackData(transactionDto.getEncryptedTrack2Data())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .trackLength(transactionDto.getTrackLength())
                .cardHolderName(transactionDto.getCardHolderName())
                .tlv(transactionDto.getTlv())
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .pan(CardUtils.maskPan(transactionDto.getCardNumber()))
                .expiryDate(transactionDto.getCardExpiryDate())
                .pinBlock(transactionDto.getPinBlock())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .paymentType(TransactionMoneyType.CARD)
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .serialNumber(transactionDto.getSerialNumber())
                .readerType(transactionDto.getCardReaderType())
                .setPinKsn(transactionDto.getPinKsn())
                .tidArray(transactionDto.getTIDArray())
                .rrn(transactionDto.getRrn()).hostCode(transactionDto.getResultCodeHost())
                .terminalId(transactionData.getTerminalId()).acd(transactionData.getAuthorizationCode())
                .receipt(transactionData.getTerminalReceipt())
                .build();
        // The cast holds only because paymentDto was produced by PaymentDto.Builder above.
        // Switching to another builder would make this line throw ClassCastException.
        BaseRequest baseRequest = new LastOperationStatusRequest((PaymentDto) paymentDto);
        // A new handler is made per call. It pairs the stored card strategy with the handler
        // passed to this call.
        OnlineTransactionResponseHandler onlineTransactionResponseHandler =
                new LastOperationStatusResponseHandlerImpl(cardTransactionExecutionStrategy, handler);

        try {
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(
                            baseRequest, ReversalResponse.class,
                            new ReversalRequestNetworkCallbackHandler(onlineTransactionResponseHandler)
                    );
        } catch (SerializationException e) {
            // A serialization failure is printed only. Nothing is sent, and the handler receives
            // no callback from this method.
            e.printStackTrace();
        }
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler callbackHandler, TransactionMoneyType transactionMoneyType) {

    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler callbackHandler) {

    }

}
