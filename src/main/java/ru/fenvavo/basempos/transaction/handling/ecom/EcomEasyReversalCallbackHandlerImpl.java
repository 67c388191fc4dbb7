/*
 * Forwards a narrow subset of the library's e-commerce reversal callbacks to the reversal flow
 * controller. Only four callbacks reach it: the two error callbacks, the transaction selection
 * signal, and the user information request, which is treated as the end of the reversal. Every
 * other callback is empty or only logs. As a result, repeats, status changes, received data and
 * the candidate transaction list are not passed on.
 */
package ru.fenvavo.basempos.transaction.handling.ecom;

import android.util.Log;

import java.util.List;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomReversalFlowController;
import ru.fenvavo.basempos.util.error.ErrorLibEnum;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

import timber.log.Timber;

public class EcomEasyReversalCallbackHandlerImpl implements ReversalCallbackHandler<Result> {

    private final BaseActivity activity;
    private EcomReversalFlowController ecomReversalFlowController;

    public EcomEasyReversalCallbackHandlerImpl(BaseActivity activity, EcomReversalFlowController ecomReversalFlowController) {
        this.activity = activity;
        this.ecomReversalFlowController = ecomReversalFlowController;
    }

    @Override
    public void onCompleted(Result result) {

    }

    @Override
    public void notAuthorized() {

    }

    @Override
    public void onWrongApiCalled() {
        // Only logged; unlike the payment and refund handlers, no error is sent to the controller.
        Log.v("Shadow", "Ecom wrong api called");
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {

    }

    @Override
    public void onTransactionSelectionRequested(List<Transaction> list) {

    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // The controller is notified before the log line, so an exception thrown there skips the
        // log.
        ecomReversalFlowController.onError(ErrorLibEnum.getFinalDescription(errorHandler), ErrorLibEnum.getResultCode(errorHandler));
        Timber.v("onErrorWithPossibilityToRetry");
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

    }

    @Override
    public void onRepeat(int count) {

    }

    @Override
    public void onCardShortPanRequested() {

    }

    @Override
    public void onUserInformationRequested(boolean signNeeded) {
        // The controller learns of completion here rather than in onTransactionCompleted, which is
        // empty; the signNeeded flag is ignored.
        ecomReversalFlowController.onTransactionCompleted();

    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        ecomReversalFlowController.onError(ErrorLibEnum.getFinalDescription(errorHandler), ErrorLibEnum.getResultCode(errorHandler));
        Timber.v("onError");
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
    }

    @Override
    public void onTransactionCompleted() {

    }

    @Override
    public void onSelectTransaction() {
        // The controller is told to select a transaction without the list from
        // onTransactionSelectionRequested, which is dropped.
        ecomReversalFlowController.onSelectTransaction();
    }
}
