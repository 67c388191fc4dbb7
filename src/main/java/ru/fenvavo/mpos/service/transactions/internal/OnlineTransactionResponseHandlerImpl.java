/*
 * Handles the host's reply to an online transaction. Every reply except an exception is first
 * forwarded to the internal handler's onResult. A successful reply then has its data saved through
 * the base class. Card payments are finished by the injected completion strategy, while other
 * payment types ask the user for information. Exceptions and WITH_ERROR replies become server
 * errors.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class OnlineTransactionResponseHandlerImpl extends BaseOnlineTransactionResponseHandlerImpl {

    private final TransactionInternalHandler handler;
    private final TransactionDto transactionDto;
    private final OnlineTransactionResponseCompleteStrategy onlineTransactionResponseCompleteStrategy;

    public OnlineTransactionResponseHandlerImpl(OnlineTransactionResponseCompleteStrategy onlineTransactionResponseCompleteStrategy,
                                                TransactionData transactionData,
                                                TransactionDto transactionDto,
                                                TransactionInternalHandler handler) {
        // The base class keeps the TransactionData. It is read below as transactionData and filled
        // by saveTransactionData.
        super(transactionData);
        this.handler = handler;
        this.transactionDto = transactionDto;
        this.onlineTransactionResponseCompleteStrategy = onlineTransactionResponseCompleteStrategy;
    }

    @Override
    public void onResult(TransactionOutputData data) {
        if (data.getResultType() != ResultType.WITH_EXCEPTION) {
            handler.onResult(data);
        } else {
            // The host result code and string are added only when the reply has a result code.
            if (data.getResultCode() != null) {
                handler.onErrorWithPossibilityToRetry(
                        AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode(),
                                data.getResponse().getHostResultCode(), data.getResponse().getHostResultString())
                );
            } else {
                handler.onErrorWithPossibilityToRetry(
                        AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()));
            }
        }
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            saveTransactionData(data.getResponse());
            // Card payments pass the response's host result object to the strategy, which prefers
            // it over the response for the EMV TLV and auth code. Other money interaction types
            // call onUserInformationRequested with both flags false.
            if (transactionData.getMoneyInteractionType() == TransactionMoneyInteractionType.CARD) {
                onlineTransactionResponseCompleteStrategy.completeTransaction(data, data.getResponse().getPIDataAbstractHostResult(), transactionData, transactionDto, handler);
            } else {
                handler.onUserInformationRequested(false, false);
            }
        } else {
            // Unlike the exception path, a WITH_ERROR reply first advances the transaction number
            // and operating day. It then reports through onError rather than the retry variant,
            // with the host codes and a TransactionErrorData wrapping the transaction data.
            if (data.getResultType() == ResultType.WITH_ERROR) {
                handler.onIncreaseTransactionNumberAndOperDay();
                handler.onError(
                        AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode(),
                                data.getResponse().getHostResultCode(), data.getResponse().getHostResultString()),
                        new TransactionErrorData(transactionData)
                );
            }
        }
    }

    @Override
    public void onRepeat(int attemptNumber) {
        handler.onRepeat(attemptNumber);
    }
}
