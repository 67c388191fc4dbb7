/*
 * Adapts the library's easy card refund callbacks to the same CardTransactionFlowController and
 * TransactionFiscalPrinterController used for card payments. Refund data requests, reader
 * discovery and connection, transaction data, reconciliation, repeats and host-address requests go
 * to the flow controller. Errors are mapped through ErrorLibEnum, and printing results and
 * Z-report requests go to the printer controller. Unlike the payment handler, this one writes no
 * logs, and its reversal, application-selection, printer-selection and pin-pad callbacks have
 * empty bodies.
 */
package ru.fenvavo.basempos.transaction.handling.card;

import java.util.List;

import ru.fenvavo.basempos.transaction.flow.controller.card.CardTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.util.error.ErrorLibEnum;
import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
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
 * Implementation of the callback functions for the card refund
 */
public class CardRefundCallbackHandlerImpl implements EasyCardRefundCallbackHandler<Result> {
    /**
     * Final and set only by the constructor; sharing the controller type with the payment handler
     * lets one controller serve both flows.
     */
    private final CardTransactionFlowController controller;
    private final TransactionFiscalPrinterController transactionFiscalPrinterController;

    public CardRefundCallbackHandlerImpl(CardTransactionFlowController controller,
                                         TransactionFiscalPrinterController transactionFiscalPrinterController) {
        this.controller = controller;
        this.transactionFiscalPrinterController = transactionFiscalPrinterController;
    }

    @Override
    public void onCompletedPrintingContinues(Result result, PrintingType printingType, PrinterInformationCheck printerInformationCheck) {
    }

    @Override
    public void notAuthorized() {

    }

    @Override
    public void onRefundDataRequested() {
        // Refund data is asked for through the controller, which must supply it back to the
        // library.
        controller.onRefundDataRequested();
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
    public void onConnectingProcessStarted(String message) {
        controller.onConnectingProcessStarted(message);
    }

    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean connectionEstablished,
                                                                       String descriptionState) {
        // Both arguments are passed through unchanged; interpreting them is left to the
        // controller.
        controller.onDisconnectedEventReceivedOrCanNotEstablishConnection(connectionEstablished, descriptionState);
    }

    @Override
    public void onDeviceToConnectSelectionRequested(List<String> list) {
        controller.onDeviceToConnectSelectionRequested(list);
    }

    @Override
    public void onDeviceToUseSelectionRequested(List<Reader> list) {
        controller.onDeviceToUseSelectionRequested(list);
    }

    @Override
    public void onReconnectNeededToProcess() {
        controller.onReconnectNeededToProcess();
    }

    /**
     * The final Result is not used; completion reaches the controller through
     * onTransactionCompleted.
     */
    @Override
    public void onCompleted(Result result) {

    }

    @Override
    public void onWrongApiCalled() {

    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        // Status changes go straight to the controller, whereas the Alipay refund handler only
        // logs them.
        controller.onTransactionExecutionStatusChanged(transactionExecutionStatus);
    }

    @Override
    public void onUserInformationRequested(boolean b) {
        controller.onUserInformationRequested(b);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // The description and result code both come from the ErrorHandler; transactionErrorData is
        // not passed on.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler),
                ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // Retryable errors use the same controller call as plain errors, so the controller cannot
        // tell them apart.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler),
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
        controller.onTransactionCompleted();
    }

    /**
     * Card data received during the refund is not kept; it is sent online when the reader waits for
     * the application.
     */
    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean b) {
        controller.onReceiveCardData(b);
    }

    /**
     * The body is empty, so a reversal request during a refund shows no dialog, unlike the payment
     * handler.
     */
    @Override
    public void onRequiredReversal(String s, ResultCode resultCode) {

    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIds) {

    }

    @Override
    public void onReconciliationRequiredToProcess() {
        controller.onReconciliationRequiredToProcess();
    }

    @Override
    public void onReconciliationCompleted(Result result) {
        // The reconciliation Result is passed to the controller as is.
        controller.onReconciliationCompleted(result);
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
        // Only ResultType.SUCCESSFUL counts as a success; any other type goes to onPrintingError
        // with the result's description, and a null result would throw.
        if(result.getResultType() == ResultType.SUCCESSFUL) {
            transactionFiscalPrinterController.onPrintingComplete(printingType, printerInformationCheck);
        } else {
            transactionFiscalPrinterController.onPrintingError(result.getDescription());
        }
    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {

    }

    @Override
    public void onNoBoundedPrinterFound() {

    }

    @Override
    public void onPrinterToUseSelectionRequested(List<String> list) {

    }

     /**
      * This and the pin-pad callbacks below have empty bodies, so refund pin entry shows nothing
      * from this handler.
      */
     @Override
    public void onActivityUpdateUiThread() {

    }

    @Override
    public void onCreatePinPadButtons() {

    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {

    }

    @Override
    public void onUpdateElementPin(int i) {

    }

    @Override
    public void onCloseKeyboard() {

    }

    @Override
    public void onRequiredHostAddress() {
        // Forwarded without the log line that the payment handler writes first.
        controller.onRequiredHostAddress();
    }
}
