/*
 * Bridges the library's e-commerce refund callbacks, typed by Result, to the ecom refund flow
 * controller and the fiscal printer controller. Refund data requests, preview and final
 * transaction data, repeats and completion are passed to the flow controller. Errors are first
 * turned into a description and result code by ErrorLibEnum. A user information request is
 * answered with the controller's showResultActivity rather than being forwarded as a request.
 * Z-report requests and printing outcomes go to the printer controller, split by the result type.
 */
package ru.fenvavo.basempos.transaction.handling.ecom;

import android.util.Log;

import java.util.List;

import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomRefundFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.TransactionFiscalPrinterController;
import ru.fenvavo.basempos.util.error.ErrorLibEnum;
import ru.fenvavo.mpos.library.external.transactions.EasyEcomRefundCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class EcomRefundCallbackHandlerImpl implements EasyEcomRefundCallbackHandler<Result> {

    private EcomRefundFlowController controller;
    private TransactionFiscalPrinterController transactionFiscalPrinterController;

    public EcomRefundCallbackHandlerImpl(EcomRefundFlowController controller, TransactionFiscalPrinterController transactionFiscalPrinterController) {
        this.controller = controller;
        this.transactionFiscalPrinterController = transactionFiscalPrinterController;
    }

    @Override
    public void notAuthorized() {}

    @Override
    public void onRefundDataRequested() {
        controller.onRefundDataRequested();
    }

    @Override
    public void onCompleted(Result result) {
        // Only logged; completion reaches the controller through onTransactionCompleted.
        Log.d("Cash refund", "Completed");
    }

    @Override
    public void onWrongApiCalled() {
        // Sends a null description and a null code, because no error handler comes with this
        // callback.
        controller.onError(null, null);
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        Log.d("Cash refund", "Transaction execution status changed: " + transactionExecutionStatus.toString());
    }

    @Override
    public void onUserInformationRequested(boolean showGoBackButton) {
        // The showGoBackButton flag is dropped, so every user information request leads to the
        // same controller call.
        controller.showResultActivity();
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler), ErrorLibEnum.getResultCode(errorHandler));
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // Same mapping as onError, so a retryable failure looks final to the controller.
        controller.onError(ErrorLibEnum.getFinalDescription(errorHandler), ErrorLibEnum.getResultCode(errorHandler));
    }

    /**
     * Received-data errors are ignored and never reach the controller.
     */
    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {}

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
    public void onRepeat(int currentAttemptNumber) {
        controller.onRepeat(currentAttemptNumber);
    }

    @Override
    public void onRequestedReportZ() {
        // Passes this handler along with the Z-report request.
        transactionFiscalPrinterController.requestedReportZ(this);
    }

    @Override
    public void onCompletedPrinting(Result result, PrintingType printingType,
            PrinterInformationCheck printerInformationCheck) {
        // Any result type other than SUCCESSFUL takes the error path with only its description.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            transactionFiscalPrinterController.onPrintingComplete(printingType, printerInformationCheck);
        } else {
            transactionFiscalPrinterController.onPrintingError(result.getDescription());
        }
    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {}

    @Override
    public void onPrinterToUseSelectionRequested(List<String> list) {}

    @Override
    public void onNoBoundedPrinterFound() {}

    @Override
    public void onPreviewTransactionDataReceived(TransactionData transactionData) {
        // Preview data goes to its own controller step, separate from onTransactionDataReceived.
        controller.onPreviewTransactionDataReceived(transactionData);
    }
}
