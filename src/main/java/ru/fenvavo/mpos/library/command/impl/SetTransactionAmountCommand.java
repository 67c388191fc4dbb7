/*
 * Confirms that the amount and transaction data are ready by reporting success to the handler,
 * with no service call. All checking happens in canBeExecuted. The command is available for a
 * transaction-data callback handler once amount, type and money interaction type are set, or
 * unconditionally for a last-reversal card payment callback handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class SetTransactionAmountCommand implements Command<SetTransactionAmountHandler> {

    private final ProcessDataHolder processDataHolder;

    public SetTransactionAmountCommand(ProcessDataHolder processDataHolder) {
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
        // Both type checks compare against UNKNOWN, so any known value passes, but an amount of 0
        // still fails even with known types. The reversal branch ignores amount and types
        // entirely.
        return (callbackHandler instanceof SetTransactionDataCallbackHandler
                && transactionAmount > 0
                && processDataHolder.getTransactionType() != TransactionTypeConv.UNKNOWN
                && processDataHolder.getTransactionMoneyInteractionType()
                != TransactionMoneyInteractionType.UNKNOWN)
                || callbackHandler instanceof LastReversalCardPaymentCallbackHandler;
    }
}
