/*
 * Handles a transaction-details lookup in two modes chosen by the holder's status flag. When a
 * transaction is found, printer data and the amount are first stored in ProcessDataHolder, then
 * either the status callback or the details callback runs. Failure and "not found" become
 * onErrorStatusTransaction in status mode, and onCompleted otherwise.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import java.util.Date;

import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.result.Result;

public class GetTransactionDetailsHandlerImpl extends BaseHandler<GetTransactionDetailsCallbackHandler>
        implements GetTransactionDetailsHandler {

    /**
     * Its required-status flag picks which callback pair is used; it also receives the printer
     * data and amount.
     */
    private ProcessDataHolder processDataHolder;

    public GetTransactionDetailsHandlerImpl(GetTransactionDetailsCallbackHandler callbackHandler, ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(GetTransactionDetailsResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            if (result.getTransaction() != null) {
                // Runs before the callback so that the holder already has printer data and the
                // amount when the callback reads it.
                buildInformationCheck(result.getTransaction());
                onSuccessTransaction(result);
            } else {
                onEmptyTransaction(result);
            }
        } else {
            onErrorTransaction(result);
        }
    }

    private void onSuccessTransaction(GetTransactionDetailsResult result) {
        // In status mode the transaction goes to onSuccessStatusTransaction, and otherwise to
        // onTransactionDetailsReceived.
        if (processDataHolder.getRequiredStatusTransaction()) {
            callbackHandler.onSuccessStatusTransaction(result.getTransaction());
        } else {
            callbackHandler.onTransactionDetailsReceived(result.getTransaction());
        }
    }

    private void onErrorTransaction(GetTransactionDetailsResult result) {
        // In status mode the error reaches the callback without its description or code.
        if (processDataHolder.getRequiredStatusTransaction()) {
            callbackHandler.onErrorStatusTransaction();
        } else {
            callbackHandler.onCompleted(
                    new Result(result.getResultType(),
                            result.getDescription(),
                            result.getResultCode()));
        }
    }

    private void onEmptyTransaction(GetTransactionDetailsResult result) {
        // In status mode "not found" is reported the same way as an error.
        if (processDataHolder.getRequiredStatusTransaction()) {
            callbackHandler.onErrorStatusTransaction();
        } else {
            callbackHandler.onCompleted(
                    new Result(ResultType.SUCCESSFUL,
                            "No transaction has been found",
                            result.getResultCode()));
        }
    }

    /**
     * Builds printer data whose document number is the transaction's check number and whose time
     * is the moment of handling, not the transaction's time; check number, INN and pd are left
     * null.
     */
    public void buildInformationCheck(Transaction transaction) {
        PrinterInformationCheck.Builder builder = new PrinterInformationCheck.Builder();

        builder.setCheckNumber(null);
        builder.setDateAndTime(new Date());
        builder.setDocNumber(transaction.getCheckNumber());
        builder.setInn(null);
        builder.setPd(null);

        PrinterInformationCheck printerInformationCheck = builder.build();

        processDataHolder.setPrinterInformationData(printerInformationCheck);
        processDataHolder.setTransactionAmount(transaction.getAmount());
    }

}
