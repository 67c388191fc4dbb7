/*
 * Receives the library's reversal callbacks, with results typed as Result, and keeps the
 * BaseActivity passed to its constructor. Only onError reads its arguments: when the error handler
 * reports a string code, it converts that code with ResultCode.fromStringCode. Every other
 * callback has an empty body, so those events cause no action in this class.
 */
package ru.fenvavo.basempos.transaction.handling.alipay;

import java.util.List;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class AlipayEasyReversalCallbackHandlerImpl implements ReversalCallbackHandler<Result> {
    /**
     * Set once in the constructor and never reassigned; none of the callback bodies read it.
     */
    private final BaseActivity activity;

    public AlipayEasyReversalCallbackHandlerImpl(BaseActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public void onTransactionSelectionRequested(List<Transaction> transactions) {

    }

    @Override
    public void onCardShortPanRequested() {

    }

    @Override
    public void onCompleted(Result result) {

    }

    @Override
    public void onWrongApiCalled() {

    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {

    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {

    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

    }

    @Override
    public void onUserInformationRequested(boolean b) {

    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // The conversion runs only when a code is present, so fromStringCode never receives null
        // from here; a null code skips the block entirely.
        if (errorHandler.getCode() != null) {
            ResultCode.fromStringCode(errorHandler.getCode());
        }



    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {

    }

    @Override
    public void onTransactionCompleted() {

    }

    @Override
    public void notAuthorized() {

    }

    @Override
    public void onRepeat(int i) {

    }

    @Override
    public void onSelectTransaction() {

    }
}
