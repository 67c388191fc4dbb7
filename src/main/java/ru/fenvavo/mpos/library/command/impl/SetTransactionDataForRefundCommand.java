/*
 * Validates a refund amount against the selected transaction and, when it is valid, reports
 * success to the handler with no service call. canBeExecuted needs a transaction-flow callback
 * handler, a positive amount, a REFUND transaction type, and an amount no larger than what is
 * still refundable.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class SetTransactionDataForRefundCommand implements Command<SetTransactionAmountHandler> {

    private final ProcessDataHolder processDataHolder;

    public SetTransactionDataForRefundCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SetTransactionAmountHandler handler) {
        handler.handle(new SetTransactionAmountResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        long transactionAmount = processDataHolder.getTransactionAmount();
        // The selected transaction must already be set, because its refundable amount is read
        // before any other check.
        Long amountAvailableToBeRefunded = processDataHolder.getSelectedTransaction()
                .getAmountAvailableToBeRefunded();
        // A null refundable amount sets no limit. Otherwise, for example, 500 available allows an
        // amount of 500 but not 501.
        return callbackHandler instanceof TransactionFlowCallbackHandler
                && transactionAmount > 0
                && (amountAvailableToBeRefunded == null || amountAvailableToBeRefunded >= transactionAmount)
                && processDataHolder.getTransactionType() == TransactionTypeConv.REFUND;
    }
}
