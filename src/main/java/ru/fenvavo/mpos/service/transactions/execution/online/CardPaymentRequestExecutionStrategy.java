/*
 * Sends an online card payment and, later, a report of its status. The payment step copies card,
 * PIN and terminal data from the TransactionDto into a PaymentDto and posts it as a
 * PaymentRequest. The PaymentResponse goes to a CardOnlineTransactionResponseHandlerImpl built
 * from the card reader, both transaction objects, the caller's handler and the strategy injected
 * through the setter. The status step combines identifiers from the TransactionDto with result
 * fields from the shared TransactionData and posts them as a PaymentStatusRequest. Both steps
 * report back only through callbacks.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.PaymentDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.CardOnlineTransactionResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;
import ru.fenvavo.mpos.service.transactions.network.PaymentRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.PaymentResponse;
import ru.fenvavo.mpos.service.transactions.network.PaymentStatusRequest;
import ru.fenvavo.mpos.service.transactions.network.StatusResponse;
import ru.fenvavo.mpos.service.transactions.network.TransactionStatusRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

public class CardPaymentRequestExecutionStrategy
        extends RegisterPaymentTransactionRequestExecutionStrategy<CardTransactionInternalHandler> implements CardBaseTrasactionRequestExecutionStrategyImpl {

    /**
     * Handed to the response handler for each payment; this class does not call it directly.
     */
    private final CardReaderConv cardReader;
    /**
     * Shared with the response handler; the status request later reads results such as RRN,
     * receipt number and host result code from it.
     */
    private final TransactionData transactionData;
    /**
     * Null until setAbstractCardTransactionExecutionStrategy runs, and forwarded as-is to the
     * response handler, so the setter must be called before createAndExecuteTransactionRequest for
     * the handler to get a non-null strategy.
     */
    private AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy;

    public CardPaymentRequestExecutionStrategy(
            CardReaderConv cardReader,
            TransactionDto paymentDto,
            TransactionData transactionData) {
        super(paymentDto);
        this.cardReader = cardReader;
        this.transactionData = transactionData;
    }

    @Override
    public void setAbstractCardTransactionExecutionStrategy(AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy) {
        this.abstractCardTransactionExecutionStrategy = abstractCardTransactionExecutionStrategy;
    }

    @Override
    public void createAndExecuteTransactionRequest(CardTransactionInternalHandler transactionInternalHandler) {
        // getTransactionCurrency(), getVerificationType() and getCardMethod() are dereferenced
        // without null checks, so all three must be set before this call. The card number passes
        // through CardUtils.maskPan, and phone time and GMT offset are sampled from
        // TimeDataProvider while the DTO is built.
        PaymentDto paymentDto = new PaymentDto.Builder()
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
                .pinEntry(transactionDto.getVerificationType().isPinEntered())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .cardMethod(transactionDto.getCardMethod().getCode())
                .paymentType(TransactionMoneyType.CARD)
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .serialNumber(transactionDto.getSerialNumber())
                .readerType(transactionDto.getCardReaderType())
                .setPinKsn(transactionDto.getPinKsn())
                .build();

        // A new response handler is created for each request and captures the strategy field's
        // current value together with the caller's handler.
        OnlineTransactionResponseHandler callback =
                new CardOnlineTransactionResponseHandlerImpl(cardReader, transactionDto, transactionData, transactionInternalHandler, abstractCardTransactionExecutionStrategy);

        try {
            // The reply is parsed as PaymentResponse and reaches the handler through
            // PaymentRequestNetworkCallbackReceiver.
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new PaymentRequest(paymentDto),
                            PaymentResponse.class,
                            new PaymentRequestNetworkCallbackReceiver(callback));
        } catch (SerializationException e) {
            // A SerializationException is printed and swallowed; the method returns normally and
            // the caller's handler is not notified from here.
            e.printStackTrace();
        }
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler callback) {
        // A null card method is sent as null here rather than failing, but getVerificationType()
        // is still dereferenced and must be set. Card holder name, expiry, PAN, RRN, receipt
        // number, authorization code, terminal ID, host result code and terminal receipt come from
        // transactionData, so they are whatever it holds when this runs. Identifiers, serial
        // number and status come from the TransactionDto.
        TransactionStatusDto statusDto = new TransactionStatusDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .cardHolderName(transactionData.getCardHolderName())
                .expiryDate(transactionData.getCardExpiryDate())
                .rrn(transactionData.getRrn())
                .pan(transactionData.getCardNumber())
                .receiptNumber(transactionData.getReceiptNumber())
                .authorizationCode(transactionData.getAuthorizationCode())
                .terminalId(transactionData.getTerminalId())
                .cardEntryType(transactionDto.getCardMethod())
                .pinEntered(transactionDto.getVerificationType().isPinEntered())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .serialNumber(transactionDto.getSerialNumber())
                .status(transactionDto.getStatus())
                .build();
        try {
            // The reply is parsed as StatusResponse and delivered to the caller's callback through
            // TransactionStatusRequestNetworkCallbackReceiver.
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new PaymentStatusRequest(statusDto),
                            StatusResponse.class,
                            new TransactionStatusRequestNetworkCallbackReceiver(callback));
        } catch (SerializationException e) {
            // A serialization failure is only printed; the callback is not invoked from here.
            e.printStackTrace();
        }
    }
}
