/*
 * Runs an Alipay payment: startTransaction stamps the amount and current date onto the shared
 * TransactionData, wires a register callback handler to this strategy and the caller's handler,
 * then has the online request strategy send a register request tagged ALIPAY. The payment request
 * and confirm strategies are built once in the constructor and passed to the parent class, which
 * exposes them as onlineRequestExecutionStrategy. The caller fills in counters through setData,
 * which keeps the DTO and TransactionData in step. sendTransactionReversalRequest derives any
 * missing reversal numbers from those counters and hands them to a new reversal strategy.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.AlipayPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.AlipayPaymentRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class AlipayPaymentTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Built once per strategy and reused by every startTransaction call; its strategy and handler
     * references are re-set on each start.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public AlipayPaymentTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder, final TransactionDto transactionDto,
                                                     final TransactionData transactionData, final LocationListenerImpl locationListener) {
        // The DTO and TransactionData given here are shared by reference with both request
        // strategies, so later changes to them reach those strategies too.
        super(dynamicDataHolder, new AlipayPaymentRequestExecutionStrategy(transactionDto),
                new AlipayPaymentConfirmRequestExecutionStrategy(transactionDto, transactionData), locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
    }

    @Override
    public void startTransaction(TransactionInternalHandler handler) {
        // A null handler keeps the one from an earlier start, so a restart can pass null and still
        // report to the same listener.
        if (null != handler) this.handler = handler;

        locationListener.init();
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        // Both references must be set before registerTransaction, because the register response is
        // delivered through this callback handler.
        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);

        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    private void registerTransaction(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        // The listener is set up in startTransaction and released here before the request goes
        // out, so it stays active only while the transaction data is filled in.
        locationListener.tearDown();
        // Records REGISTER as the last request before sending, so code that reads the last request
        // sees it even if the response arrives at once.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(transactionRegisterInternalCallbackHandler,
                TransactionMoneyType.ALIPAY);
    }

    @Override
    public void sendTransactionReversalRequest(RevertMode mode) {
        setLastExecutedRequest(TransactionRequest.REVERSAL_OF_LAST);
        transactionDto.setCardNumber(transactionData.getCardNumber());

        // An unset reversal number defaults to the previous transaction number: with
        // transactionNumber 42 the reversal targets 41.
        if (null == transactionDto.getTransactionNumberForReversal()) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber() - 1);
        }

        // Without an explicit day, the reversal uses the current operational day.
        if (null == transactionDto.getOperationalDayNumberForReversal()) {
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }

        // A new reversal strategy is created on each call, so nothing carries over from an earlier
        // reversal attempt.
        OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler>
                reversalRequestExecutionStrategy = new ReversalRequestExecutionStrategy(mode, transactionDto, transactionData);
        reversalRequestExecutionStrategy.createAndExecuteTransactionRequest(handler);
    }

    /**
     * Writes the counters to the DTO first and then copies them from the DTO into TransactionData,
     * so both hold the same values afterwards.
     */
    public void setData(Integer operationalDayNumber, Integer transactionNumber) {
        transactionDto.setTransactionNumber(transactionNumber);
        transactionDto.setOperationalDayNumber(operationalDayNumber);
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
    }
}
