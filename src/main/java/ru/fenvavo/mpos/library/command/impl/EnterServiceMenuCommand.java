/*
 * Handles entry into the service menu without any dispatcher or network call. It records
 * ENTER_SERVICE_MENU as the transaction type in the shared ProcessDataHolder and reports success
 * to the handler at once.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.EnterServiceMenuHandler;
import ru.fenvavo.mpos.service.handling.result.EnterServiceMenuOperationResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class EnterServiceMenuCommand implements Command<EnterServiceMenuHandler> {

    private final ProcessDataHolder processDataHolder;

    public EnterServiceMenuCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(EnterServiceMenuHandler handler) {
        processDataHolder.setTransactionType(TransactionTypeConv.ENTER_SERVICE_MENU);
        // The handler is called synchronously inside execute with a SUCCESSFUL result and a null
        // second argument, so it always sees success and the type set just above.
        handler.handle(new EnterServiceMenuOperationResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof EnterServiceMenuCallbackHandler;
    }
}
