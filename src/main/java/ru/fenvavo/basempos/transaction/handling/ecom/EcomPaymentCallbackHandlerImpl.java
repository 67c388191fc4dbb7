/*
 * Bridges the library's e-commerce payment callbacks to the ecom transaction flow controller and
 * the fiscal printer controller, and logs most events through Timber. Data requests, preview and
 * final transaction data, details, repeats, completion and the payment form URL go straight to the
 * flow controller. Errors are first converted by ErrorLibEnum into a description and result code.
 * A transaction status report is sorted by its operation status into one of five controller
 * outcomes: result shown, in progress, error, reverted or unknown error. Z-report requests and
 * printing results go to the printer controller, split by the result type.
 */
package ru.fenvavo.basempos.transaction.handling.ecom;

import android.util.Log;

import java.util.List;

import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.util.error.ErrorLibEnum;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

import timber.log.Timber;

public class EcomPaymentCallbackHandlerImpl implements EcomPaymentCallbackHandler {

    /**
     * Receives all flow events, status outcomes and the form URL from this handler.
     */
    private EcomTransactionFlowController controller;
    private TransactionFiscalPrinterController transactionFiscalPrinterController;

    public EcomPaymentCallbackHandlerImpl(EcomTransactionFlowController controller, TransactionFiscalPrinterController transactionFiscalPrinterController) {
        this.controller = controller;
        this.transactionFiscalPrinterController = transactionFiscalPrinterController;
    }

    @Override
    public void notAuthorized() {
    }

    @Override
    public void onWorkFlowDataRequested() {
        Timber.d("onWorkFlowDataRequested", "EcomPaymentCallbackHandlerImpl");
        controller.onWorkflowDataRequested();
    }

    @Override
    public void onTransactionAmountRequested() {
        Timber.d("onTransactionAmountRequested", "EcomPaymentCallbackHandlerImpl");
        controller.onTransactionAmountRequested();
    }

    @Override
    public void onTransactionDataRequested() {
        Timber.d("onTransactionDataRequested", "EcomPaymentCallbackHandlerImpl");
        // Unlike the cash payment handler, this maps to the controller's plain transaction-data
        // step.
        controller.onTransactionDataRequested();
    }

    @Override
    public void onCompleted(Result result) {
        Timber.d("onCompleted", "EcomPaymentCallbackHandlerImpl");
        // The result is only logged; completion reaches the controller through
        // onTransactionCompleted.
        Log.d("Ecom payment", "Completed");
    }

    @Override
    public void onWrongApiCalled() {
        Timber.d("onWrongApiCalled", "EcomPaymentCallbackHandlerImpl");
        // Sends a null description and a null code, because this callback carries no error
        // handler.
        controller.onError(null, null);
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        Timber.d("onTransactionExecutionStatusChanged", "EcomPaymentCallbackHandlerImpl");
        Log.d("Cash payment", "Transaction execution status changed: " + transactionExecutionStatus.toString());
    }

    @Override
    public void onUserInformationRequested(boolean showGoBackButton) {
        Timber.d("onUserInformationRequested", "EcomPaymentCallbackHandlerImpl");
        controller.onUserInformationRequested(showGoBackButton);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        Timber.d("onError", "EcomPaymentCallbackHandlerImpl");
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler), ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        Timber.d("onErrorWithPossibilityToRetry", "EcomPaymentCallbackHandlerImpl");
        // Handled like onError, so the retry option is not surfaced to the controller.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler), ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        // Only the callback name is logged, and the data is not sent to the controller.
        Timber.d("onTransactionDataReceivedError", "EcomPaymentCallbackHandlerImpl");
    }

    @Override
    public void onCompletedPrintingContinues(Result result, PrintingType printingType,
            PrinterInformationCheck printerInformationCheck) {
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        Timber.d("onTransactionDataReceived", "EcomPaymentCallbackHandlerImpl");
        controller.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onPreviewTransactionDataReceived(TransactionData transactionData) {
        Timber.d("onPreviewTransactionDataReceived", "EcomPaymentCallbackHandlerImpl");
        // Preview data has its own controller entry point, separate from the final data in
        // onTransactionDataReceived.
        controller.onPreviewTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        Timber.d("onTransactionCompleted", "EcomPaymentCallbackHandlerImpl");
        controller.onTransactionCompleted();
    }

    @Override
    public void onTransactionDetailsReceived(Transaction transaction) {
        Timber.d("onTransactionDetailsReceived", "EcomPaymentCallbackHandlerImpl");
        controller.onTransactionDetailsReceived(transaction);
    }

    @Override
    public void onSuccessStatusTransaction(Transaction transaction) {
        Timber.d("onSuccessStatusTransaction", "EcomPaymentCallbackHandlerImpl");
        // Null is checked first, so a missing status counts as an unknown error; any status not
        // named in the branches below falls through to the same unknown-error outcome.
        if (transaction.getOperationStatus() == null) {
            controller.onUnknownErrorStatusTransation();
        } else if (transaction.getOperationStatus() == OperationStatus.COMPLETED) {
            // A completed operation shows the result with no extra data passed.
            controller.onShowResult(null);
        } else if (transaction.getOperationStatus() == OperationStatus.IN_PROGRESS || transaction.getOperationStatus() == OperationStatus.WAITING_FOR_TERMINAL) {
            // Both IN_PROGRESS and WAITING_FOR_TERMINAL lead to the in-progress outcome.
            controller.onTransationInProgress();
        } else if (transaction.getOperationStatus() == OperationStatus.NEED_MANUAL_ANALYSIS) {
            // NEED_MANUAL_ANALYSIS is the only status reported as an error status rather than as
            // an unknown error.
            controller.onErrorStatusTransation();
        } else if (transaction.getOperationStatus() == OperationStatus.HOST_REJECTION || transaction.getOperationStatus() == OperationStatus.AUTO_REVERSED || transaction.getOperationStatus() == OperationStatus.REVERSED || transaction.getOperationStatus() == OperationStatus.COMPLETED_CASHIER) {
            // Four statuses count as reverted, including COMPLETED_CASHIER; for example, a
            // REVERSED or HOST_REJECTION transaction lands here, not on the error path.
            controller.onRevertedStatusTransation();
        } else {
            controller.onUnknownErrorStatusTransation();
        }
    }

    @Override
    public void onErrorStatusTransaction() {
        Timber.d("onErrorStatusTransaction", "EcomPaymentCallbackHandlerImpl");
        // Gives the same outcome as a null or unrecognised status in onSuccessStatusTransaction.
        controller.onUnknownErrorStatusTransation();
    }

    @Override
    public void onRepeat(int currentAttemptNumber) {
        Timber.d("onRepeat", "EcomPaymentCallbackHandlerImpl");
        controller.onRepeat(currentAttemptNumber);
    }

    @Override
    public void onRequestedReportZ() {
        // Passes this handler along with the Z-report request.
        transactionFiscalPrinterController.requestedReportZ(this);
    }

    @Override
    public void onCompletedPrinting(Result result, PrintingType printingType, PrinterInformationCheck printerInformationCheck) {
        // Only SUCCESSFUL passes the printing type and check on; any other type sends just the
        // description.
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

    @Override
    public void onFormUrlRequested(String formUrl) {
        // The URL is forwarded first and then logged at verbose level.
        controller.onFormUrlRequested(formUrl);
        Log.v("Shadow", "EcomFormUrl: " + formUrl);
    }
}
