/*
 * Marks the current process as a TID request and reports success to the handler at once, with no
 * service call. The command is required and is offered only to a TID callback handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.TIDHandler;
import ru.fenvavo.mpos.service.handling.result.TIDOperationResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class TIDRequestCommand implements Command<TIDHandler> {

    private final ProcessDataHolder processDataHolder;

    public TIDRequestCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(TIDHandler handler) {
        // The transaction type is set before the handler runs, so anything the handler triggers
        // already finds TID_REQUEST in the process data.
        processDataHolder.setTransactionType(TransactionTypeConv.TID_REQUEST);
        handler.handle(new TIDOperationResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof TIDCallbackHandler;
    }
}
