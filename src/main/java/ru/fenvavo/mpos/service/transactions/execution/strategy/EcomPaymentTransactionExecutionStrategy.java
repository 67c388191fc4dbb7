/*
 * Runs an ecom payment. The base is built with an ecom payment online strategy, made from the DTO
 * alone, and an ecom payment confirm strategy that also gets the transaction data.
 * startTransaction settles the handler, starts location tracking, writes the amount and current
 * date into the transaction data, and binds the reusable callback handler to this strategy and
 * handler. Registration then stops location tracking, marks REGISTER as the last request, tells
 * the handler a register request is being sent, and sends it tagged as ECOM.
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
import ru.fenvavo.mpos.service.transactions.execution.confirm.EcomPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.EcomPaymentRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

/**
 * Strategy for ecom payment transaction execution.
 *
 */

public class EcomPaymentTransactionExecutionStrategy
        extends AbstractTransactionExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    /**
     * Shared with the confirm strategy and the callback handler; the online strategy receives only
     * the DTO.
     */
    private final TransactionData transactionData;

    /**
     * Created once and re-bound on every startTransaction call, so repeated starts reuse the same
     * instance.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;


    public EcomPaymentTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                   TransactionDto transactionDto, TransactionData transactionData,
                                                   LocationListenerImpl locationListener) {

        super(dynamicDataHolder,
                new EcomPaymentRequestExecutionStrategy(transactionDto),
                new EcomPaymentConfirmRequestExecutionStrategy(transactionDto, transactionData),
                locationListener);

        this.transactionDto = transactionDto;
        this.transactionData = transactionData;

        transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
    }

    @Override
    public void startTransaction(TransactionInternalHandler handler) {
        // A null handler leaves the one from an earlier start in place.
        if (handler != null) {
            this.handler = handler;
        }

        locationListener.init();

        // The amount comes from the DTO, and the date is the moment of the start call.
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        // Binding happens before registerTransaction so the register response has a strategy and
        // handler to report to.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);

        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        // Location tracking begun at the start of startTransaction ends here, before the request
        // is sent.
        locationListener.tearDown();
        setLastExecutedRequest(TransactionRequest.REGISTER);
        handler.onSendRegisterRequest();
        // ECOM tags the register request as an ecom operation.
        onlineRequestExecutionStrategy
                .createAndExecuteTransactionRegisterRequest(
                        transactionRegisterInternalCallbackHandler,
                        TransactionMoneyType.ECOM
                );
    }
}
