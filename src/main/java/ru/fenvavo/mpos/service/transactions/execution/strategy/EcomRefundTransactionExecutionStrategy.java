/*
 * Runs an ecom (non-card) refund. The base is built with an ecom refund online strategy and a
 * refund confirm strategy, both given the same DTO and transaction data, and the confirm strategy
 * gets a response handler over that data. startTransaction settles the handler, starts location
 * tracking, stores the amount and current date, and binds the single callback handler to this
 * strategy and handler. registerTransaction then stops tracking, records REGISTER as the last
 * request, notifies the handler, and sends the register request tagged as ECOM. Only the money
 * type and the online strategy class differ from the cash refund flow.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.RefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.EcomRefundRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

/**
 * Strategy for ecom refund transaction execution.
 * NOT CARD
 *
 */

public class EcomRefundTransactionExecutionStrategy
        extends AbstractTransactionExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    /**
     * One instance is shared by the online strategy, the confirm response handler and the callback
     * handler, so the amount and date set on it reach all of them.
     */
    private final TransactionData transactionData;
    private final TransactionDto transactionDto;

    /**
     * Made in the constructor and reused; each start points it at this strategy and the handler
     * then in force.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public EcomRefundTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                  TransactionDto transactionDto,
                                                  TransactionData transactionData,
                                                  LocationListenerImpl locationListener) {

        // The refund confirm strategy is the same type used for cash refunds; only the online
        // strategy is ecom-specific.
        super(dynamicDataHolder,
                new EcomRefundRequestExecutionStrategy(transactionDto, transactionData),
                new RefundConfirmRequestExecutionStrategy<>(
                        transactionDto,
                        transactionData,
                        new ConfirmResponseHandlerImpl(transactionData)),
                locationListener);

        this.transactionData = transactionData;
        this.transactionDto = transactionDto;

        transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
    }

    @Override
    public void startTransaction(TransactionInternalHandler handler) {
        // Passing null keeps the handler set by an earlier start.
        if (handler != null) {
            this.handler = handler;
        }

        locationListener.init();

        // The amount and date are filled in before registration; the date reflects the start call,
        // not a response.
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        // These are set before the request so the callback handler can reach the strategy and
        // handler when the response arrives.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);

        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {

        // Location updates begun in startTransaction end before the network call.
        locationListener.tearDown();
        // REGISTER is stored as the last request before sending, so it holds even if the send
        // fails.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        handler.onSendRegisterRequest();
        // ECOM is used for this refund, the same money type as ecom payment.
        onlineRequestExecutionStrategy
                .createAndExecuteTransactionRegisterRequest(
                        transactionRegisterInternalCallbackHandler,
                        TransactionMoneyType.ECOM
                );
    }


}
