/*
 * Bridges the library's cash-payment callbacks to the app's cash transaction flow controller and
 * its fiscal printer controller. Requests for workflow data, amount, goods data and user
 * information go straight to the flow controller, as do received data, details, repeats and
 * completion. Errors are first turned into a final description and result code by ErrorLibEnum.
 * Z-report requests and printing results go to the printer controller instead. The handler holds
 * only the two controllers supplied at construction, and several callbacks have empty bodies, so
 * those events stop here.
 */
package ru.fenvavo.basempos.transaction.handling.cash;

import android.util.Log;

import java.util.List;

import ru.fenvavo.basempos.transaction.flow.controller.cash.CashTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.util.error.ErrorLibEnum;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class CashPaymentCallbackHandlerImpl implements CashPaymentCallbackHandler {

    /**
     * Receives every flow event this handler forwards, including all error reports.
     */
    private CashTransactionFlowController controller;
    /**
     * Used only for Z-report requests and printing outcomes.
     */
    private TransactionFiscalPrinterController transactionFiscalPrinterController;

    public CashPaymentCallbackHandlerImpl(CashTransactionFlowController controller,
            TransactionFiscalPrinterController transactionFiscalPrinterController) {
        this.controller = controller;
        this.transactionFiscalPrinterController = transactionFiscalPrinterController;
    }

    @Override
    public void notAuthorized() {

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
        // The library's transaction-data request is answered by the controller's goods-data step.
        controller.onTransactionGoodsDataRequested();
    }

    @Override
    public void onCompleted(Result result) {
        // Only logs, and the result is not inspected; the controller's completion hook is reached
        // solely through onTransactionCompleted.
        Log.d("Cash payment", "Completed");
    }

    @Override
    public void onWrongApiCalled() {
        // This callback carries no error handler, so the controller receives null for both the
        // description and the result code and has to cope with that.
        controller.onError(null, null);
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        Log.d("Cash payment", "Transaction execution status changed: " + transactionExecutionStatus.toString());
    }

    @Override
    public void onUserInformationRequested(boolean showGoBackButton) {
        controller.onUserInformationRequested(showGoBackButton);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // The transaction error data is not used; only the error handler feeds the description and
        // code.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler), ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // Mapped exactly like onError, so the retry possibility is not passed on and the
        // controller sees an ordinary error.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler), ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

    }

    /**
     * Empty, so only onCompletedPrinting reports printing outcomes to the printer controller.
     */
    @Override
    public void onCompletedPrintingContinues(Result result, PrintingType printingType,
            PrinterInformationCheck printerInformationCheck) {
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
    public void onTransactionDetailsReceived(Transaction transaction) {
        controller.onTransactionDetailsReceived(transaction);
    }

    /**
     * Status callbacks are ignored here, while the ecom payment handler turns them into controller
     * outcomes.
     */
    @Override
    public void onSuccessStatusTransaction(Transaction transaction) {

    }

    @Override
    public void onErrorStatusTransaction() {

    }

    @Override
    public void onRepeat(int currentAttemptNumber) {
        controller.onRepeat(currentAttemptNumber);
    }

    @Override
    public void onRequestedReportZ() {
        // The handler itself is passed along with the request.
        transactionFiscalPrinterController.requestedReportZ(this);
    }

    @Override
    public void onCompletedPrinting(Result result, PrintingType printingType, PrinterInformationCheck printerInformationCheck) {
        // Any result type other than SUCCESSFUL counts as a failure; in that case only the
        // result's description is passed on, and the printing type and check are dropped.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            transactionFiscalPrinterController.onPrintingComplete(printingType, printerInformationCheck);
        } else {
            transactionFiscalPrinterController.onPrintingError(result.getDescription());
        }
    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {
    }

    @Override
    public void onPrinterToUseSelectionRequested(List list) {
    }

    @Override
    public void onNoBoundedPrinterFound() {
    }
}
