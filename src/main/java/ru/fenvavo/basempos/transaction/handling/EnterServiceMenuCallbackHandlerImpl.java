/*
 * Adapts the library's service-menu callback interface to an AdditionalOperationFlowController.
 * Connection, device-selection, completion, data and error events go to the controller given at
 * construction. Error callbacks are first turned into a description and a result code through
 * ErrorLibEnum. The notAuthorized, wrong-API, status, user-information, data-error,
 * transaction-completed and repeat callbacks have empty bodies, so the controller never hears of
 * them.
 */
package ru.fenvavo.basempos.transaction.handling;

import java.util.List;

import ru.fenvavo.basempos.transaction.flow.controller.AdditionalOperationFlowController;
import ru.fenvavo.basempos.util.error.ErrorLibEnum;
import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * Реализация слушателя {@link EnterServiceMenuCallbackHandler}
 */
public class EnterServiceMenuCallbackHandlerImpl
        implements EnterServiceMenuCallbackHandler<Result> {

    /**
     * Target of every forwarded callback; it is not null-checked, so a null controller fails with
     * NullPointerException on the first forwarded event.
     */
    private AdditionalOperationFlowController controller;

    public EnterServiceMenuCallbackHandlerImpl(AdditionalOperationFlowController controller) {
        this.controller = controller;
    }

    @Override
    public void notAuthorized() {
    }

    @Override
    public void onCardReaderForTransactionGettingCompleted() {
        controller.onCardReaderForTransactionGettingCompleted();
    }

    @Override
    public void onNoBoundedDevicesFound() {
        controller.onNoBoundedDevicesFound();
    }

    @Override
    public void onDeviceToConnectSelectionRequested(List<String> devices) {
        controller.onDeviceToConnectSelectionRequested(devices);
    }

    @Override
    public void onConnectingProcessStarted(String s) {
        controller.onConnectingProcessStarted(s);
    }

    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean isDisconnected, String deviceId) {
        controller.onDisconnectedEventReceivedOrCanNotEstablishConnection(isDisconnected, deviceId);
    }

    @Override
    public void onDeviceToUseSelectionRequested(List<Reader> list) {
        controller.onDeviceToUseSelectionRequested(list);
    }

    @Override
    public void onCompleted(Result result) {
        // The library's Result is passed on as received; its result type is not inspected here.
        controller.onCompleted(result);
    }

    @Override
    public void onWrongApiCalled() {
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
    }

    @Override
    public void onUserInformationRequested(boolean needToWriteDown) {
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // Only the ErrorHandler is translated; the TransactionErrorData argument does not reach
        // the controller.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler),
                ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // Same ErrorLibEnum translation as onError, but sent to the controller's retry method
        // instead of its onError method.
        controller.onErrorWithPossibilityToRetry(ErrorLibEnum.getFinalDescription(errorHandler),
                ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        controller.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
    }

    @Override
    public void onRepeat(int attempt) {
    }
}
