/*
 * Confirms a transaction selection by reporting a SUCCESSFUL SelectTransactionResult to the
 * handler; the selection itself lives in ProcessDataHolder, and execute does not read it. The
 * selection matters in canBeExecuted, which requires a SelectTransactionCallbackHandler and a
 * non-null selected transaction. isRequired returns true.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SelectTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.SelectTransactionResult;

public class SelectTransactionCommand implements Command<SelectTransactionHandler> {

    private final ProcessDataHolder processDataHolder;

    public SelectTransactionCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SelectTransactionHandler serviceHandler) {
        serviceHandler.handle(new SelectTransactionResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // When the caller consults canBeExecuted before execute, success is reported only after
        // this check finds a selected transaction.
        return callbackHandler instanceof SelectTransactionCallbackHandler &&
                this.processDataHolder.getSelectedTransaction() != null;
    }
}
