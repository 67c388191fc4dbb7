/*
 * Signals the start of terminal key loading by at once passing the handler a successful BaseResult
 * whose other two fields are null. It calls no service and reads no holder data. Like the other
 * key-loading commands, it runs only for a LoadTerminalKeysCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.StartLoadingTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class StartLoadingTerminalKeysCommand implements Command<StartLoadingTerminalKeysHandler> {

    private final ProcessDataHolder processDataHolder;

    public StartLoadingTerminalKeysCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(StartLoadingTerminalKeysHandler serviceCallBackHandler) {
        // The result is delivered synchronously, so the handler is called before execute returns.
        serviceCallBackHandler.handle(new BaseResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler callbackHandler) {
        return callbackHandler instanceof LoadTerminalKeysCallbackHandler;
    }
}
