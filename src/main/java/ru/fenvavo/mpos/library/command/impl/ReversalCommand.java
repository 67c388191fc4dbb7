/*
 * Marks the process as a cancellation by storing TransactionTypeConv.CANCEL in ProcessDataHolder.
 * It then reports a SUCCESSFUL TransactionFirstStepResult, with both remaining arguments null,
 * straight to the ReversalHandler. The command applies only to ReversalCallbackHandler callbacks
 * and returns true from isRequired.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ReversalCommand implements Command<ReversalHandler> {

    private final ProcessDataHolder processDataHolder;

    public ReversalCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ReversalHandler serviceHandler) {
        // RevertCurrentOperationCommand.canBeExecuted returns true whenever the stored type is
        // CANCEL, so this line makes that command eligible.
        this.processDataHolder.setTransactionType(TransactionTypeConv.CANCEL);
        serviceHandler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ReversalCallbackHandler;
    }
}
