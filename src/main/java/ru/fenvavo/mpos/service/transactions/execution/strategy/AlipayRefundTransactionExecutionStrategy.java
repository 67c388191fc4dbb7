/*
 * Runs an Alipay refund and follows the same start sequence as the Alipay payment. The differences
 * are the request and confirm strategies passed to the parent. Refunds go through the shared
 * refund confirm strategy, which gets a ConfirmResponseHandlerImpl bound to the same
 * TransactionData. startTransaction stamps the amount and date, wires the register callback
 * handler, and sends a register request tagged ALIPAY. There is no reversal or setData override
 * here, so those come from the parent class.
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
import ru.fenvavo.mpos.service.transactions.execution.online.AlipayRefundRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class AlipayRefundTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {
    private final TransactionData transactionData;
    private final TransactionDto transactionDto;
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public AlipayRefundTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder, final TransactionDto transactionDto,
                                                    final TransactionData transactionData, final LocationListenerImpl locationListener) {
        // Both request strategies and the confirm response handler share this DTO and
        // TransactionData instance, so updates made during registration are visible when the
        // refund is confirmed.
        super(dynamicDataHolder, new AlipayRefundRequestExecutionStrategy(transactionDto, transactionData),
                new RefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData,
                        new ConfirmResponseHandlerImpl(transactionData)), locationListener);
        this.transactionData = transactionData;
        this.transactionDto = transactionDto;
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
    }

    @Override
    public void startTransaction(TransactionInternalHandler handler) {
        // Passing null reuses the handler from an earlier start.
        if (null != handler) this.handler = handler;

        locationListener.init();
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        // The callback handler needs this strategy and the current handler before the register
        // request is sent, because the response comes back through it.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);

        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        // Location tracking is stopped just before the register request; it was only active while
        // the amount and date were filled in.
        locationListener.tearDown();
        setLastExecutedRequest(TransactionRequest.REGISTER);
        // The handler is told before the request is executed, so the UI can show progress before
        // any response arrives.
        handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(transactionRegisterInternalCallbackHandler,
                TransactionMoneyType.ALIPAY);
    }
}
