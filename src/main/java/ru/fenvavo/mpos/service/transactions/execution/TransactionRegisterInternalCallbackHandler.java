/*
 * Handles the register response of a payment or refund, for card or e-commerce. Results that are
 * not exceptions go to the handler first, and exceptions abort with a chance to retry. A success
 * copies merchant details, and for ECOM the form URL, into the shared TransactionData, then either
 * starts a card transaction or, for other strategies, requests user information and publishes
 * e-commerce data. Error and host-decline results both append the reversal day and number, advance
 * the transaction number and operation day, and abort.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.EcomPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.EcomRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.EcomTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.EcomRegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class TransactionRegisterInternalCallbackHandler implements InternalHandler<RegisterTransactionOutputData<RegisterTransactionResponse>> {

    private TransactionInternalHandler handler;
    private TransactionExecutionStrategy transactionExecutionStrategy;
    /**
     * The shared transaction record, passed in at construction; a success writes the merchant
     * fields into it before the next step reads it.
     */
    private final TransactionData transactionData;

    public TransactionRegisterInternalCallbackHandler(TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    public void setTransactionExecutionStrategy(TransactionExecutionStrategy transactionExecutionStrategy) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
    }

    /**
     * A null argument is ignored, so an earlier handler stays in place.
     */
    public void setHandler(TransactionInternalHandler handler) {
        if (handler != null)
            this.handler = handler;
    }

    @Override
    public void onResult(RegisterTransactionOutputData<RegisterTransactionResponse> data) {

        // Exception results skip the handler and abort with a chance to retry; they then match
        // none of the branches below.
        if (data.getResultType() != ResultType.WITH_EXCEPTION) handler.onResult(data);
        else
            transactionExecutionStrategy.abortTransactionWithPossibilityToRetry(data.getDescription(), data.getResultCode());

        if (data.getResultType() == ResultType.SUCCESSFUL) {
            successfullStrategy(data);
        } else if (data.getResultType() == ResultType.DECLINED_BY_HOST) {
            declineByHostStrategy(data);
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            errorStrategy(data);
        }
    }

    /**
     * The handler's append call runs before its increase call, and both run before the strategy
     * aborts with the response's description and code.
     */
    private void errorStrategy(final RegisterTransactionOutputData<RegisterTransactionResponse> data) {
        handler.onAppendTransactionDayAndNumberForReversal();
        handler.onIncreaseTransactionNumberAndOperDay();
        transactionExecutionStrategy.abortTransaction(data.getDescription(), data.getResultCode());
    }

    /**
     * A host decline is handled exactly like an error.
     */
    private void declineByHostStrategy(final RegisterTransactionOutputData<RegisterTransactionResponse> data) {
        errorStrategy(data);
    }

    /**
     * On success the reversal day and number are appended but, unlike the error path, not
     * increased.
     */
    private void successfullStrategy(final RegisterTransactionOutputData<RegisterTransactionResponse> data) {
        handler.onAppendTransactionDayAndNumberForReversal();

        // Only ECOM has a case. The form URL is taken only when the response is an
        // EcomRegisterTransactionResponse; otherwise formUrl is left as it was.
        switch (transactionData.getMoneyInteractionType()) {
            case ECOM:
                if (data.getResponse() instanceof EcomRegisterTransactionResponse)
                    transactionData.setFormUrl(((EcomRegisterTransactionResponse) data.getResponse()).getpIdataContainer().getFormUrl());
                break;
        }

        // The merchant fields are copied before the next step, so the preview sent below carries
        // them.
        transactionData.setFirmId(data.getResponse().getMerchantId());
        transactionData.setFirmTitle(data.getResponse().getMerchantName());
        transactionData.setFirmAddress(data.getResponse().getMerchantAddress());
        transactionData.setFirmPhone(data.getResponse().getMerchantPhone());
        transactionData.setFirmWeb(data.getResponse().getMerchantWeb());
        transactionData.setFirmInn(data.getResponse().getMerchantInn());
        transactionData.setTransactionGeoLocation(data.getResponse().getTransactionGeoLocation());

        // Card strategies start their reader step with false; every other strategy goes through
        // the handler instead.
        if (transactionExecutionStrategy instanceof AbstractCardTransactionExecutionStrategy)
            ((AbstractCardTransactionExecutionStrategy) transactionExecutionStrategy).startTransaction(false);
        else {
            handler.onUserInformationRequested(false, false);
            // Both e-commerce branches cast the handler to EcomTransactionInternalHandler, so such
            // a strategy must be paired with a handler of that type or the cast throws
            // ClassCastException.
            if (transactionExecutionStrategy instanceof EcomPaymentTransactionExecutionStrategy) {
                ((EcomTransactionInternalHandler) handler).onFormUrlRequested(transactionData.getFormUrl());
                ((EcomTransactionInternalHandler) handler).onPreviewTransactionDataReceived(transactionData);
            } else if (transactionExecutionStrategy instanceof EcomRefundTransactionExecutionStrategy) {
                ((EcomTransactionInternalHandler) handler).onPreviewTransactionDataReceived(transactionData);
                // A refund completes right after the preview, while a payment stops after sending
                // the form URL and the preview; any other strategy gets only
                // onUserInformationRequested.
                handler.onTransactionCompleted();
            }
        }
    }

    @Override
    public void onRepeat(int numberAttempt) {
        handler.onRepeat(numberAttempt);
    }
}
