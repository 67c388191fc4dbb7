/*
 * Runs a cash payment. startTransaction stamps the amount and current date onto the shared
 * TransactionData, points a register callback handler at this strategy and the caller's handler,
 * and sends a register request tagged CASH. The cash payment and cash confirm strategies are built
 * in the constructor and handed to the parent class. The register response comes back through the
 * callback handler.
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
import ru.fenvavo.mpos.service.transactions.execution.confirm.CashPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CashPaymentRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class CashPaymentTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Created once and re-wired on every start, so repeated starts share one callback handler
     * instance.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public CashPaymentTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder, final TransactionDto transactionDto,
                                                   final TransactionData transactionData, final LocationListenerImpl locationListener) {
        // The same DTO and TransactionData go to both strategies, so values written in
        // startTransaction are visible to the confirm step.
        super(dynamicDataHolder, new CashPaymentRequestExecutionStrategy(transactionDto),
                new CashPaymentConfirmRequestExecutionStrategy(transactionDto, transactionData), locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
    }

    @Override
    public void startTransaction(TransactionInternalHandler handler) {
        // Passing null keeps the handler from an earlier start instead of clearing it.
        if (null != handler) this.handler = handler;

        locationListener.init();
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        // Must happen before registerTransaction, because that call sends the request whose
        // response this handler receives.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);

        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        // The location listener is released before sending; it was only active during the data
        // setup in startTransaction.
        locationListener.tearDown();
        setLastExecutedRequest(TransactionRequest.REGISTER);
        handler.onSendRegisterRequest();

        // The CASH tag is the only thing that sets this register request apart from the Alipay
        // strategies, which pass ALIPAY.
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(transactionRegisterInternalCallbackHandler,
                TransactionMoneyType.CASH);
    }

}
