/*
 * Sends a card reversal to the host. It copies the transaction, reader and encrypted card fields
 * into a CardReversalDto, marks the shared TransactionData as a card interaction, and posts the
 * request asynchronously. The reply is parsed as a ReversalResponse and passed through
 * ReversalRequestNetworkCallbackHandler to an OnlineTransactionResponseHandlerImpl. That handler
 * combines a ReversalRequestTransactionResponseCompleteStrategy for the chosen RevertMode with the
 * same TransactionData, the TransactionDto and the caller's handler. Only the transaction request
 * is supported; the register and status requests throw.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.CardReversalDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.internal.ReversalRequestTransactionResponseCompleteStrategy;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.ReversalRequest;
import ru.fenvavo.mpos.service.transactions.network.ReversalRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.transactions.network.ReversalResponse;

public class CardReversalRequestExecutionStrategy implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    /**
     * Source of the session, numbering, amount, reader and card fields; its values are read when
     * the request is sent, not in the constructor.
     */
    private final TransactionDto transactionDto;
    /**
     * Shared with the response handler. This class reads the terminal id and host result code from
     * it and sets its money interaction type before sending.
     */
    private final TransactionData transactionData;
    /**
     * Goes only to the completion strategy, so it changes how the reply is finished, not what is
     * sent.
     */
    private final RevertMode mode;

    public CardReversalRequestExecutionStrategy(RevertMode mode, TransactionDto transactionDto,
                                                TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.mode = mode;
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionInternalHandler) {
        CardReversalDto.CardBuilder builder = new CardReversalDto.CardBuilder();
        // The builder is filled in three groups (transaction and session, reader identity, card
        // data) before one build() call. transactionNumber and operationalDayNumber number this
        // reversal, while the original numbers come from the ForReversal getters and point at the
        // operation being undone. Phone time and GMT offset are taken at this moment. A null card
        // method is sent as null instead of failing on getCode().
        builder
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .originalOperationalDayNumber(transactionDto.getOperationalDayNumberForReversal())
                .originalTransactionNumber(transactionDto.getTransactionNumberForReversal())
                .currencyCode(transactionDto.getTransactionCurrencyCode())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .pan(transactionDto.getCardNumber())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .autoReversal(transactionDto.getAutoReversal())
                .transactionMoneyInteractionType(transactionDto.getTransactionMoneyInteractionType())
                .piDataType(transactionDto.getPiDataType())
                .TID(transactionData.getTerminalId())
                .hostResponseCode(transactionData.getHostResultCode())
                .transactionCurrency(transactionDto.getTransactionCurrency());
        builder
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .serialNumber(transactionDto.getSerialNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .readerType(transactionDto.getCardReaderType());
        builder
                .trackData(transactionDto.getEncryptedTrack2Data())
                .trackLength(transactionDto.getTrackLength())
                .tlv(transactionDto.getTlv())
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .expiryDate(transactionDto.getCardExpiryDate())
                .pinBlock(transactionDto.getPinBlock())
                .fallbackOperation(transactionDto.isFallback())
                .discretionaryData(transactionDto.getDiscretionaryData());
        CardReversalDto data = builder.build();
        // Set before the handler is created and the request is posted, so the response handler,
        // which holds this same TransactionData, sees CARD when the reply arrives.
        transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        OnlineTransactionResponseHandler onlineTransactionResponseHandler =
                new OnlineTransactionResponseHandlerImpl(
                        new ReversalRequestTransactionResponseCompleteStrategy(mode),
                        transactionData,
                        transactionDto,
                        transactionInternalHandler
                );
        ReversalRequest baseRequest = new ReversalRequest(data, true);
        try {
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(
                            baseRequest, ReversalResponse.class,
                            new ReversalRequestNetworkCallbackHandler(onlineTransactionResponseHandler)
                    );
        } catch (SerializationException e) {
            // A serialization failure is only printed. The method then returns normally with
            // nothing sent, and no callback reaches the handler from this method.
            e.printStackTrace();
        }
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler callbackHandler, TransactionMoneyType transactionMoneyType) {
        // A reversal has no register step, so calling this throws UnsupportedOperationException.
        // Callers must use only createAndExecuteTransactionRequest with this strategy.
        throw new UnsupportedOperationException("Do not needed!");
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler callbackHandler) {
        // Status polling is not supported for reversals either and throws the same way.
        throw new UnsupportedOperationException("Do not needed!");
    }
}
