/*
 * Adapts the library's easy Alipay refund callbacks to two app controllers. Refund data requests,
 * user information requests, transaction data, completion, repeats and errors are forwarded to a
 * CashRefundFlowController. Z-report requests and printing results go to a
 * TransactionFiscalPrinterController. Library errors are turned into a description and result code
 * by ErrorLibEnum before the flow controller sees them. Several printer-selection callbacks have
 * empty bodies, and onCompleted and status changes are only logged.
 */
package ru.fenvavo.basempos.transaction.handling.alipay;

import android.util.Log;

import java.util.List;

import ru.fenvavo.basempos.transaction.flow.controller.cash.CashRefundFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.util.error.ErrorLibEnum;
import ru.fenvavo.mpos.library.external.transactions.EasyAlipayRefundCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * Implementation of the callback functions for the alipay easy refund
 */
public class AlipayRefundCallbackHandlerImpl implements EasyAlipayRefundCallbackHandler<Result> {
    /**
     * Both controllers are assigned only in the constructor, so one handler instance stays bound
     * to the same pair for its whole life.
     */
    private CashRefundFlowController controller;
    private TransactionFiscalPrinterController transactionFiscalPrinterController;

    public AlipayRefundCallbackHandlerImpl(CashRefundFlowController controller,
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
        controller.onRefundDataRequested();
    }

    @Override
    public void onCompleted(Result result) {
        Log.d("Cash refund", "Completed");
    }

    @Override
    public void onWrongApiCalled() {
        // Reports the wrong-API case as an error with a null description and a null result code,
        // so the controller's onError must accept null for both.
        controller.onError(null, null);
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        // String concatenation calls toString explicitly, so a null status would throw here rather
        // than log "null".
        Log.d("Cash refund", "Transaction execution status changed: " + transactionExecutionStatus.toString());
    }

    @Override
    public void onUserInformationRequested(boolean b) {
        controller.onUserInformationRequested(b);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // ErrorLibEnum derives both the text and the code from the same ErrorHandler;
        // transactionErrorData is not used.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler),
                ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // Retryable errors take exactly the same path as onError, so the controller receives no
        // sign that a retry was offered.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler),
                ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        // Received transaction data is passed on unchanged; its error counterpart above has an
        // empty body.
        controller.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        controller.onTransactionCompleted();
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
        // Only ResultType.SUCCESSFUL counts as success; any other type, including a null type,
        // goes to onPrintingError with the result's description. A null result would throw.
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
    public void onPrinterToUseSelectionRequested(List<String> printerList) {

    }
}
