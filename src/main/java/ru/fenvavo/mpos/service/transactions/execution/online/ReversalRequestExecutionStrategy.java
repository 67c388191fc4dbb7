/*
 * Builds and sends a reversal request. The request method fills a ReversalDto from the transaction
 * DTO, including the original operational day and transaction number being reversed, plus the
 * terminal ID and host result code from TransactionData. It wraps the caller's handler in
 * OnlineTransactionResponseHandlerImpl with a completion strategy built from the RevertMode. It
 * then posts through RetrofitNetworkManager, with ReversalRequestNetworkCallbackHandler feeding
 * the response back. A reversal request kept in the LastTransactionHolder singleton is sent
 * instead of the new one when present. The register and status requests throw
 * UnsupportedOperationException.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.LastReversalData;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.ReversalDto;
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

public class ReversalRequestExecutionStrategy
        implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Used only to build the ReversalRequestTransactionResponseCompleteStrategy, which decides how
     * a reversal response completes.
     */
    private final RevertMode mode;

    public ReversalRequestExecutionStrategy(RevertMode mode,
                                            TransactionDto transactionDto,
                                            TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.mode = mode;
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionHandler) {

        // Values come from both sources: the DTO supplies the amounts, numbers and card fields,
        // and TransactionData supplies the TID and host response code. cardMethod is sent as null
        // when the DTO has no card method.
        ReversalDto reversalDto = new ReversalDto.Builder()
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
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .TID(transactionData.getTerminalId())
                .hostResponseCode(transactionData.getHostResultCode())
                .build();

        // Response handling is entirely delegated to this object, which ties together the
        // mode-specific completion strategy, both data holders and the caller's handler.
        OnlineTransactionResponseHandler onlineTransactionResponseHandler =
                new OnlineTransactionResponseHandlerImpl(new ReversalRequestTransactionResponseCompleteStrategy(mode),
                        transactionData, transactionDto, transactionHandler);

        // The holder is a process-wide singleton, so this value carries state between reversal
        // attempts and across strategy instances.
        LastReversalData lastReversalData = LastTransactionHolder.getInstance().getLastReversalData();

        ReversalRequest reversalRequest = new ReversalRequest(reversalDto);

        // Resend a previously stored reversal request, otherwise store this one for card transactions
        if (lastReversalData != null && lastReversalData.getReversalRequest() != null) {
            // A stored request wins, so on a repeat attempt the stored request is sent unchanged
            // and the ReversalDto built above is discarded.
            reversalRequest = lastReversalData.getReversalRequest();
        } else if (lastReversalData != null && transactionData.getMoneyInteractionType() == TransactionMoneyInteractionType.CARD) {
            // A new request is stored only if the holder already has a LastReversalData and the
            // transaction is a CARD interaction. If lastReversalData is null, nothing is stored
            // and the new request is sent.
            LastTransactionHolder.getInstance().setLastReversalData(lastReversalData.setReversalRequest(reversalRequest));
        }

        try {
            // If serialization fails, the exception is only printed, and
            // onlineTransactionResponseHandler receives no response.
            RetrofitNetworkManager.getInstance().executePostRequest(reversalRequest, ReversalResponse.class,
                    new ReversalRequestNetworkCallbackHandler(onlineTransactionResponseHandler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler transactionRegisterHandler,
                                                           TransactionMoneyType transactionMoneyType) {
        // Reversals go only through createAndExecuteTransactionRequest; this register entry point
        // always throws.
        throw new UnsupportedOperationException("Do not needed!");
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler transactionStatusInternalCallbackHandler) {
        // The status path is not supported for reversals either and always throws.
        throw new UnsupportedOperationException("Do not needed!");
    }

}
