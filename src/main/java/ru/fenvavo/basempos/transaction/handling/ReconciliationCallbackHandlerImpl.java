/*
 * Forwards the library's reconciliation callbacks to an AdditionalOperationFlowController and logs
 * each event name through Timber. The log comes first, except for device selection, where it
 * follows the call. Every library error, whether reported as final or as retryable, goes to the
 * controller's retry method with a description and a result code from ErrorLibEnum. Two signals
 * are turned into other controller calls: transaction completion becomes a successful Result
 * passed to onCompleted, and a reconnect request becomes a retryable error. The notAuthorized,
 * wrong-API and data-error callbacks are only logged.
 */
package ru.fenvavo.basempos.transaction.handling;

import android.annotation.SuppressLint;

import java.util.List;

import ru.fenvavo.basempos.transaction.flow.controller.AdditionalOperationFlowController;
import ru.fenvavo.basempos.util.error.ErrorLibEnum;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

import timber.log.Timber;

/**
 * Реализация слушателя {@link ReconciliationCallbackHandler}
 */
@SuppressLint("TimberArgCount")
public class ReconciliationCallbackHandlerImpl
        implements ReconciliationCallbackHandler<Result> {

    /**
     * Контроллер, управляющий потоком процесса транзакций
     */
    private AdditionalOperationFlowController controller;

    /**
     * The controller is stored without a null check, and every forwarding callback dereferences
     * it.
     */
    public ReconciliationCallbackHandlerImpl(AdditionalOperationFlowController controller) {
        this.controller = controller;
    }

    @Override
    public void notAuthorized() {
        // An authorization failure is only logged; the controller is not told.
        Timber.d("notAuthorized", "notAuthorized");
    }

    @Override
    public void onCardReaderForTransactionGettingCompleted() {
        Timber.d("onCardReaderForTransactionGettingCompleted", "onCardReaderForTransactionGettingCompleted");
        controller.onCardReaderForTransactionGettingCompleted();
    }

    @Override
    public void onNoBoundedDevicesFound() {
        Timber.d("onNoBoundedDevicesFound", "onNoBoundedDevicesFound");
        controller.onNoBoundedDevicesFound();
    }

    @Override
    public void onDeviceToConnectSelectionRequested(List<String> list) {
        Timber.d("onDeviceToConnectSelectionRequested", "onDeviceToConnectSelectionRequested");
        controller.onDeviceToConnectSelectionRequested(list);
    }

    @Override
    public void onConnectingProcessStarted(String s) {
        Timber.d("onConnectingProcessStarted", "onConnectingProcessStarted");
        controller.onConnectingProcessStarted(s);
    }

    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean isDisconnected, String deviceId) {
        Timber.d("onDisconnectedEventReceivedOrCanNotEstablishConnection", "onDisconnectedEventReceivedOrCanNotEstablishConnection");
        controller.onDisconnectedEventReceivedOrCanNotEstablishConnection(isDisconnected, deviceId);
    }


    @Override
    public void onDeviceToUseSelectionRequested(List<Reader> list) {
        // The controller is called before the log line here, so if the controller throws, this
        // event is not logged.
        controller.onDeviceToUseSelectionRequested(list);
        Timber.d("onDeviceToUseSelectionRequested", "onDeviceToUseSelectionRequested");
    }

    @Override
    public void onCompleted(Result result) {
        Timber.d("onCompleted", "onCompleted");
        controller.onCompleted(result);
    }

    @Override
    public void onWrongApiCalled() {
        // A wrong-API call is only logged, so the controller gets no error and this callback does
        // not end its flow.
        Timber.d("onWrongApiCalled", "onWrongApiCalled");
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        Timber.d("onTransactionExecutionStatusChanged", "onTransactionExecutionStatusChanged");
        controller.onTransactionExecutionStatusChanged(transactionExecutionStatus);
    }

    @Override
    public void onUserInformationRequested(boolean needToWriteDown) {
        Timber.d("onUserInformationRequested", "onUserInformationRequested");
        controller.onUserInformationRequested(needToWriteDown);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        Timber.d("onError", "onError");
        // TransactionErrorData is dropped and only the ErrorHandler is translated.
        // onErrorWithPossibilityToRetry below makes the same call, so the controller cannot tell
        // the two library callbacks apart.
        controller.onErrorWithPossibilityToRetry(ErrorLibEnum.getFinalDescription(errorHandler),
                ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        Timber.d("onErrorWithPossibilityToRetry", "onErrorWithPossibilityToRetry");
        controller.onErrorWithPossibilityToRetry(ErrorLibEnum.getFinalDescription(errorHandler),
                ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        Timber.d("onTransactionDataReceivedError", "onTransactionDataReceivedError");
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        Timber.d("onTransactionDataReceived", "onTransactionDataReceived");
        controller.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        Timber.d("onTransactionCompleted", "onTransactionCompleted");
        // A new Result of type SUCCESSFUL is built here. The controller's onCompleted can
        // therefore be reached from here and also from the library's onCompleted with its own
        // Result, so one reconciliation may produce two calls.
        controller.onCompleted(new Result(ResultType.SUCCESSFUL));
    }

    @Override
    public void onReconnectNeededToProcess() {
        Timber.d("onReconnectNeededToProcess", "onReconnectNeededToProcess");
        // A reconnect request carries no ErrorHandler, so it is reported on the retry path with an
        // empty description and ResultCode.UNKNOWN.
        controller.onErrorWithPossibilityToRetry("", ResultCode.UNKNOWN);
    }

    @Override
    public void onRepeat(int attempt) {
        Timber.d("onRepeat", "onRepeat");
        controller.onRepeat(attempt);
    }
}
