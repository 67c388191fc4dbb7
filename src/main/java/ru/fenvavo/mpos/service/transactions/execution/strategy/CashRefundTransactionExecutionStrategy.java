/*
 * Runs a cash refund. The shared base is built with a cash refund online request strategy and a
 * refund confirm strategy, and the register request is sent tagged as CASH. startTransaction
 * settles the handler, starts location tracking, writes the amount and current date into the
 * transaction data, and binds the callback handler to this strategy and handler.
 * registerTransaction then stops location tracking, records REGISTER as the last request, notifies
 * the handler and sends the request. The callback handler is created once in the constructor and
 * reused on every start.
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
import ru.fenvavo.mpos.service.transactions.execution.online.CashRefundRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

/**
 * Strategy for cash (not card) refund execution.
 *
 */

public class CashRefundTransactionExecutionStrategy
        extends AbstractTransactionExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    /**
     * The same object is handed to the online strategy, the confirm response handler and the
     * callback handler, so values written here reach each of them.
     */
    private final TransactionData transactionData;
    private final TransactionDto transactionDto;

    /**
     * Built once per strategy instance; startTransaction re-binds it to this strategy and the
     * current handler before each register request.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public CashRefundTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                  TransactionDto transactionDto,
                                                  TransactionData transactionData,
                                                  LocationListenerImpl locationListener) {

        // Both request strategies get the same DTO and transaction data that this class keeps.
        super(dynamicDataHolder,
                new CashRefundRequestExecutionStrategy(transactionDto, transactionData),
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
        // A null argument keeps the handler already held from an earlier start.
        if (handler != null) {
            this.handler = handler;
        }

        locationListener.init();

        // The amount is copied from the DTO, and the date is taken when the transaction starts,
        // before any request is sent.
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        // The callback handler gets this strategy and the resolved handler before the request goes
        // out, since it receives the register response.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);

        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        // Location updates started in startTransaction are stopped here, before the network
        // request.
        locationListener.tearDown();
        // REGISTER is recorded before sending, so it is set even if sending fails.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        handler.onSendRegisterRequest();
        // CASH marks this register request as a cash operation rather than a card or ecom one.
        onlineRequestExecutionStrategy
                .createAndExecuteTransactionRegisterRequest(
                        transactionRegisterInternalCallbackHandler,
                        TransactionMoneyType.CASH
                );
    }
}
