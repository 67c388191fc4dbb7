/*
 * Adapts the library's card payment callbacks to a CardTransactionFlowController and a
 * TransactionFiscalPrinterController. Reader discovery, connection, workflow and amount requests,
 * transaction data, reconciliation, reversal and host-address events are forwarded to the flow
 * controller. Z-report and printing results go to the printer controller, and errors are first
 * mapped by ErrorLibEnum to a description and a result code. Many callbacks, such as completion,
 * transaction status and the pin-pad events, only write a verbose log line tagged "Shadow" with
 * TAG appended.
 */
package ru.fenvavo.basempos.transaction.handling.card;

import android.util.Log;

import java.util.List;

import ru.fenvavo.basempos.transaction.flow.controller.card.CardTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.util.error.ErrorLibEnum;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

/**
 * Implementation of the callback functions for the card payment
 */
public class CardPaymentCallbackHandlerImpl implements CardPaymentCallbackHandler<Result> {
    /**
     * Both collaborators are final and set once in the constructor, so every callback on one
     * instance reaches the same controllers.
     */
    private final CardTransactionFlowController controller;
    private final TransactionFiscalPrinterController transactionFiscalPrinterController;
    /**
     * Class.toString prefixes "class ", so tags read like "class
     * ru.fenvavo...CardPaymentCallbackHandlerImpl". A subclass logs under its own name.
     */
    private final String TAG = getClass().toString();

    public CardPaymentCallbackHandlerImpl(CardTransactionFlowController controller_, TransactionFiscalPrinterController transactionFiscalPrinterController) {
        this.controller = controller_;
        this.transactionFiscalPrinterController = transactionFiscalPrinterController;
    }

    @Override
    public void onCompletedPrintingContinues(Result result, PrintingType printingType, PrinterInformationCheck printerInformationCheck) {
    }

    @Override
    public void notAuthorized() {
        // Only logged; the controller is not told about the failed authorization.
        Log.v("Shadow",TAG+" notAuthorized");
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
    public void onDeviceToConnectSelectionRequested(List<String> list) {
        controller.onDeviceToConnectSelectionRequested(list);
    }

    @Override
    public void onWorkFlowDataRequested() {
        // Forwards to the controller's onWorkflowDataRequested, whose name differs from this
        // callback only in letter case.
        controller.onWorkflowDataRequested();
    }

    @Override
    public void onTransactionAmountRequested() {
        controller.onTransactionAmountRequested();
    }

    @Override
    public void onTransactionDataRequested() {
        controller.onTransactionDataRequested();
    }

    @Override
    public void onDeviceToUseSelectionRequested(List<Reader> list) {
        // The controller is called first, so the log line appears only after the controller has
        // returned and is skipped if it throws.
        controller.onDeviceToUseSelectionRequested(list);

        Log.v("Shadow",TAG+" onDeviceToUseSelectionRequested");

    }

    @Override
    public void onCompleted(Result result) {
        // The final Result is only logged; the controller learns of completion through
        // onTransactionCompleted instead.
        Log.v("Shadow",TAG+" onComplete");
    }

    @Override
    public void onWrongApiCalled() {
        Log.v("Shadow",TAG+" onWrongApiCalled");
    }

    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean b) {
        // The card data is not kept. When the reader waits for the application, it is sent online.
        Log.v("Shadow",TAG+" onReceiveCardData");
        controller.onReceiveCardData(b);
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        controller.onTransactionExecutionStatusChanged(transactionExecutionStatus);
    }

    @Override
    public void onUserInformationRequested(boolean b) {
        controller.onUserInformationRequested(b);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // ErrorLibEnum turns the ErrorHandler into the text and code the controller expects;
        // transactionErrorData is not passed on.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler),
                ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // Retryable errors reach the controller by the same call as plain errors, so both look
        // identical to it.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler),
                ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

    }

    @Override
    public void onConnectingProcessStarted(String message) {
        controller.onConnectingProcessStarted(message);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        controller.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        controller.onTransactionCompleted();
    }

    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean connectionEstablished,
                                                                       String descriptionState) {
        // Both values are forwarded unchanged, so the controller itself decides how to read
        // connectionEstablished alongside the description.
        controller.onDisconnectedEventReceivedOrCanNotEstablishConnection(connectionEstablished, descriptionState);
    }

    @Override
    public void onReconnectNeededToProcess() {
        controller.onReconnectNeededToProcess();
    }

    @Override
    public void onReconciliationRequiredToProcess() {
        controller.onReconciliationRequiredToProcess();
    }

    @Override
    public void onReconciliationCompleted(Result result) {
        // The whole reconciliation Result is passed on, unlike onCompleted, which only logs.
        controller.onReconciliationCompleted(result);
    }

    @Override
    public void onTransactionDetailsReceived(Transaction transaction) {
        controller.onTransactionDetailsReceived(transaction);
    }

    @Override
    public void onSuccessStatusTransaction(Transaction transaction) {
        // The transaction is not forwarded; success and error statuses are only visible in the
        // log.
        Log.v("Shadow",TAG+" onSuccessStatusTransaction ");
    }

    @Override
    public void onErrorStatusTransaction() {
        Log.v("Shadow",TAG+" onErrorStatusTransaction ");
    }

    @Override
    public void onRepeat(int i) {
        controller.onRepeat(i);
    }

    @Override
    public void onRequestedReportZ() {
        // Passes this handler itself to the printer controller's requestedReportZ.
        transactionFiscalPrinterController.requestedReportZ(this);
    }

    @Override
    public void onCompletedPrinting(Result result, PrintingType printingType, PrinterInformationCheck printerInformationCheck) {
        // Only ResultType.SUCCESSFUL is a success; any other type, including null, is reported as
        // a printing error with the result's description.
        if(result.getResultType() == ResultType.SUCCESSFUL) {
            transactionFiscalPrinterController.onPrintingComplete(printingType, printerInformationCheck);
        } else {
            transactionFiscalPrinterController.onPrintingError(result.getDescription());
        }
    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {
        Log.v("Shadow",TAG+" onPrinterForRegistrationGettingCompleted ");
    }

    @Override
    public void onNoBoundedPrinterFound() {
        Log.v("Shadow",TAG+" onNoBoundedPrinterFound ");
    }

    @Override
    public void onPrinterToUseSelectionRequested(List<String> list) {
        Log.v("Shadow",TAG+" onPrinterToUseSelectionRequested ");
    }

    @Override
    public void onRequiredReversal(String s, ResultCode resultCode) {
        // The message and result code from the library are not used; the controller is only asked
        // to show its dialog.
        controller.showRequiredRevertLastOpreationDialog();
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIds) {

    }

    @Override
    public void onActivityUpdateUiThread() {
        // This and the pin-pad callbacks below only log, so no keyboard or pin element is drawn by
        // this handler.
        Log.v("Shadow",TAG+" onActivityUpdateUiThread ");



    }

    @Override
    public void onCreatePinPadButtons() {
        Log.v("Shadow",TAG+" onCreatePinPadButtons ");
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
        Log.v("Shadow",TAG+" onShowPinPadKeyBoard ");
    }

    @Override
    public void onUpdateElementPin(int i) {
        Log.v("Shadow",TAG+" onUpdateElementPin ");
    }

    @Override
    public void onCloseKeyboard() {
        Log.v("Shadow",TAG+" onCloseKeyboard ");
    }

    @Override
    public void onRequiredHostAddress() {
        Log.v("Shadow",TAG+" onRequiredHostAddress ");
        // Logs before forwarding, so the line is written even if the controller throws.
        controller.onRequiredHostAddress();
    }
}
