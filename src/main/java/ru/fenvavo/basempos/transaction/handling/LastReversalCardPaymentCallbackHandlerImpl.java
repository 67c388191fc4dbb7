/*
 * Bridges the library's last-reversal card payment callbacks to two collaborators. A
 * CardTransactionFlowController receives reader, connection, workflow, card-data, status,
 * reconciliation and error events. A TransactionFiscalPrinterController handles Z-report requests
 * and printing results. Library errors are converted through ErrorLibEnum into a description and a
 * result code; the wrong-API case instead reads a string resource through the stored Context.
 * Several callbacks have empty bodies and are dropped, among them the reversal,
 * application-selection, transaction-status and printer-discovery ones.
 */
package ru.fenvavo.basempos.transaction.handling;

import android.content.Context;
import android.util.Log;

import java.util.List;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.flow.controller.card.CardTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.util.error.ErrorLibEnum;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

/**
 * Реализация слушателя {@link LastReversalCardPaymentCallbackHandler}
 */
public class LastReversalCardPaymentCallbackHandlerImpl
        implements LastReversalCardPaymentCallbackHandler<Result> {

    /**
     * Контроллер, управляющий потоком процесса транзакций
     */
    private final CardTransactionFlowController controller;

    /**
     * Контроллер, управляющий фискальной печатью
     */
    private final TransactionFiscalPrinterController transactionFiscalPrinterController;
    /**
     * Used only to look up the wrong-API message text in the resources.
     */
    private final Context context;

    /**
     * All three collaborators are stored without null checks; a null argument shows up later as a
     * NullPointerException in the first callback that uses it.
     */
    public LastReversalCardPaymentCallbackHandlerImpl(CardTransactionFlowController controller,TransactionFiscalPrinterController transactionFiscalPrinterController, Context context) {
        this.controller = controller;
        this.transactionFiscalPrinterController = transactionFiscalPrinterController;
        this.context = context;
    }

    /**
     * The printing result that arrives while printing continues is ignored; only
     * onCompletedPrinting reaches the printer controller.
     */
    @Override
    public void onCompletedPrintingContinues(Result result , ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType printingType, PrinterInformationCheck printerInformationCheck) {

    }

    @Override
    public void notAuthorized() {
        Log.d("1", "1");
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
        controller.onDeviceToUseSelectionRequested(list);
    }

    /**
     * The final Result is logged but not forwarded, so the controller gets no Result from this
     * callback; transaction completion reaches it through onTransactionCompleted.
     */
    @Override
    public void onCompleted(Result result) {
        Log.d("1", "1");
    }

    @Override
    public void onWrongApiCalled() {
        // No ErrorHandler is available here, so the message comes from the wrong_api_called string
        // resource and the result code is passed as null.
        controller.onError(context.getResources().getString(R.string.wrong_api_called), null);
    }

    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean needToSignOnApplication) {
        Log.d("1", "1");
        // Only the signature flag is forwarded; the OnlineCardDataDto itself does not reach the
        // controller.
        controller.onReceiveCardData(needToSignOnApplication);
    }

    @Override
    public void onRequiredReversal(String s, ResultCode resultCode) {

    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> list) {

    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        controller.onTransactionExecutionStatusChanged(transactionExecutionStatus);
    }

    @Override
    public void onUserInformationRequested(boolean needToWriteDown) {
        controller.onUserInformationRequested(needToWriteDown);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // Only the ErrorHandler is translated; TransactionErrorData is not passed to the
        // controller.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler), ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        ResultCode resultCode = errorHandler.getCode() != null ?
                ResultCode.fromStringCode(errorHandler.getCode()) : null;
        // Uses the same ErrorLibEnum translation as onError, but calls the controller's retry
        // method.
        controller.onErrorWithPossibilityToRetry(
                ErrorLibEnum.getFinalDescription(errorHandler), ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

    }

    @Override
    public void onConnectingProcessStarted(String s) {
        controller.onConnectingProcessStarted(s);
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
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean isDisconnected, String deviceId) {
        controller.onDisconnectedEventReceivedOrCanNotEstablishConnection(isDisconnected, deviceId);
    }

    @Override
    public void onReconnectNeededToProcess() {
        controller.onReconnectNeededToProcess();
    }

    @Override
    public void onReconciliationRequiredToProcess() {
        // The reconciliation requirement and, below, its completion Result are forwarded unchanged
        // to the card flow controller.
        controller.onReconciliationRequiredToProcess();
    }

    @Override
    public void onReconciliationCompleted(Result result) {
        controller.onReconciliationCompleted(result);
    }

    @Override
    public void onTransactionDetailsReceived(Transaction transaction) {
        controller.onTransactionDetailsReceived(transaction);
    }

    /**
     * Transaction status outcomes are not forwarded; of the Transaction callbacks, only
     * onTransactionDetailsReceived passes a Transaction on.
     */
    @Override
    public void onSuccessStatusTransaction(Transaction transaction) {
    }

    @Override
    public void onErrorStatusTransaction() {
    }

    @Override
    public void onRepeat(int i) {
        controller.onRepeat(i);
    }

    @Override
    public void onRequestedReportZ() {
        // Passes this handler itself to the printer controller along with the Z-report request.
        transactionFiscalPrinterController.requestedReportZ(this);
    }

    @Override
    public void onCompletedPrinting(Result result, PrintingType printingType, PrinterInformationCheck printerInformationCheck) {
        // Any result type other than SUCCESSFUL goes to the error branch with the result's
        // description. A null result throws NullPointerException here.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            transactionFiscalPrinterController.onPrintingComplete(printingType, printerInformationCheck);
        }
        else transactionFiscalPrinterController.onPrintingError(result.getDescription());
    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {

    }

    /**
     * Printer discovery and selection callbacks do nothing here, so this handler takes no part in
     * choosing a printer.
     */
    @Override
    public void onNoBoundedPrinterFound() {
    }

    @Override
    public void onPrinterToUseSelectionRequested(List<String> list) {
    }

    @Override
    public void onWrongTerminal() {
        // Wrong-terminal events are forwarded without any ErrorLibEnum translation.
        controller.onWrongTerminal();
    }
}
