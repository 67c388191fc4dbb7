/*
 * Runs the three online steps of a card refund: registering it, sending the refund itself and
 * reporting its status. Each method builds its DTO from the TransactionDto (and, for status, also
 * from the shared TransactionData), wraps it in the matching request class and posts it through
 * the RetrofitNetworkManager singleton. Results come back only through callbacks. The refund
 * response goes to a CardOnlineTransactionResponseHandlerImpl, which also receives the card
 * reader, both transaction objects and the strategy injected through the setter. The class keeps
 * no record of which steps have run, so the caller decides their order.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundDto;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.CardOnlineTransactionResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;
import ru.fenvavo.mpos.service.transactions.network.CardRefundRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.RefundRequest;
import ru.fenvavo.mpos.service.transactions.network.RefundRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RefundResponse;
import ru.fenvavo.mpos.service.transactions.network.RefundStatusRequest;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.StatusResponse;
import ru.fenvavo.mpos.service.transactions.network.TransactionStatusRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

public class CardRefundRequestExecutionStrategy
        implements OnlineRequestExecutionStrategy<CardTransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler>, CardBaseTrasactionRequestExecutionStrategyImpl {

    /**
     * Handed to each refund response handler; not used directly here.
     */
    private final CardReaderConv cardReader;
    /**
     * Source of identifiers, amount and card data for all three requests, read when each request
     * is built.
     */
    private final TransactionDto transactionDto;
    /**
     * Shared with the response handler; the status request reads card and authorization results
     * from it.
     */
    private final TransactionData transactionData;
    /**
     * Null until the setter runs and forwarded unchanged to the response handler, so set it before
     * createAndExecuteTransactionRequest.
     */
    private AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy;

    public CardRefundRequestExecutionStrategy(CardReaderConv cardReader, TransactionDto transactionDto, TransactionData transactionData) {
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void setAbstractCardTransactionExecutionStrategy(AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy) {
        this.abstractCardTransactionExecutionStrategy = abstractCardTransactionExecutionStrategy;
    }

    @Override
    public void createAndExecuteTransactionRequest(CardTransactionInternalHandler transactionInternalHandler) {
        // Carries both the refund's own transaction and operational day numbers and those of the
        // original payment it reverses. getTransactionCurrency(), getVerificationType() and
        // getCardMethod() are dereferenced without null checks and must be set beforehand. Phone
        // time and GMT offset are sampled from TimeDataProvider while the DTO is built.
        CardRefundDto cardRefundDto = new CardRefundDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .originalTransactionNumber(transactionDto.getOriginalTransactionNumber())
                .originalOperationalDayNumber(transactionDto.getOriginalOperationalDayNumber())
                .lastSuccessfulTransactionNumber(transactionDto.getLastSuccessfulTransactionNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .currencyCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                .trackData(transactionDto.getEncryptedTrack2Data())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .trackLength(transactionDto.getTrackLength())
                .tlv(transactionDto.getTlv())
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .pan(CardUtils.maskPan(transactionDto.getCardNumber()))
                .expiryDate(transactionDto.getCardExpiryDate())
                .pinBlock(transactionDto.getPinBlock())
                .pinEntry(transactionDto.getVerificationType().isPinEntered())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .cardMethod(transactionDto.getCardMethod().getCode())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .paymentType(TransactionMoneyType.CARD)
                .fallbackOperation(transactionDto.isFallback())
                .serialNumber(transactionDto.getSerialNumber())
                .pan(transactionDto.getCardNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .readerType(transactionDto.getCardReaderType())
                .gmt(TimeDataProvider.getGmtOffset())
                .cardHolderName(transactionDto.getCardHolderName())
                .setPinKsn(transactionDto.getPinKsn())
                .build();

        // A new response handler is built on each call and captures the strategy field's value at
        // this point, so a later setter call does not change the handler of a refund already sent.
        OnlineTransactionResponseHandler callback =
                new CardOnlineTransactionResponseHandlerImpl(cardReader, transactionDto, transactionData, transactionInternalHandler, abstractCardTransactionExecutionStrategy);
        try {
            // The reply is parsed as RefundResponse and handed to the response handler through
            // RefundRequestNetworkCallbackReceiver.
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new RefundRequest(cardRefundDto),
                            RefundResponse.class,
                            new RefundRequestNetworkCallbackReceiver(callback));
        } catch (SerializationException e) {
            // A serialization failure is printed and swallowed; the method returns normally
            // without notifying the handler from here.
            e.printStackTrace();
        }
    }

    /**
     * The transactionMoneyType argument is not read; the registration is always marked CARD.
     */
    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler callback, TransactionMoneyType transactionMoneyType) {
        // The registration sends identifiers, amount, coordinates, time, terminal and currency
        // data, with no track, PIN or TLV data. The card reader number is sent as
        // cardReaderSerialNumber, and the original transaction and operational day numbers link
        // the registration to the payment being refunded.
        CardRefundRegisterDto refundRegisterDto = new CardRefundRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .cardReaderSerialNumber(transactionDto.getCardReaderNumber())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .originalTransactionNumber(transactionDto.getOriginalTransactionNumber())
                .originalOperationalDayNumber(transactionDto.getOriginalOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .transactionMoneyType(TransactionMoneyType.CARD)
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .build();
        try {
            // RegisterTransactionResponse.class sets the reply type, and the receiver forwards the
            // result to the caller's register callback.
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new CardRefundRegisterRequest(refundRegisterDto),
                            RegisterTransactionResponse.class,
                            new RegisterTransactionRequestNetworkCallbackReceiver(callback));
        } catch (SerializationException e) {
            // On a SerializationException the trace is printed and control returns, without this
            // method reaching the callback.
            e.printStackTrace();
        }
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler callback) {
        // A null card method is sent as null rather than failing, but getVerificationType() is
        // dereferenced and must be set. Expiry, RRN, receipt number, authorization code, terminal
        // ID, host result code and terminal receipt are read from transactionData, so they reflect
        // whatever it holds when this runs.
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
                .pan(transactionDto.getCardNumber())
                .pinEntered(transactionDto.getVerificationType().isPinEntered())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .build();
        try {
            // Posted as a RefundStatusRequest; the StatusResponse reaches the caller's callback
            // through TransactionStatusRequestNetworkCallbackReceiver.
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new RefundStatusRequest(statusDto),
                            StatusResponse.class,
                            new TransactionStatusRequestNetworkCallbackReceiver(callback));
        } catch (SerializationException e) {
            // A serialization failure is only printed, and the callback is not called from this
            // method.
            e.printStackTrace();
        }
    }
}
