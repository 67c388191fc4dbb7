/*
 * Reports one terminal key-load result to the caller. On success it calls onKeyLoad with the key
 * type, an empty string and the ResultCode converted from the result's string code, then advances
 * with executeNext. On failure it calls onError with the description and code and does not
 * advance.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal.keys;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;

public class LoadTerminalKeysHandlerImpl implements LoadTerminalKeysHandler {

    private final LoadTerminalKeysCallbackHandler callbackHandler;

    private final M4BankMposClientInterface m4BankMposClientInterface;

    public LoadTerminalKeysHandlerImpl(final LoadTerminalKeysCallbackHandler callbackHandler,
                                       final M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(LoadTerminalKeysResult result) {
        if(result.getResultType() == ResultType.SUCCESSFUL) {
            this.callbackHandler.onKeyLoad(result.getTerminalKeyType(), "", ResultCode.fromStringCode(result.getResultCode()));
            // executeNext runs only after the callback, so the caller is told about the loaded key
            // before the next step starts.
            this.m4BankMposClientInterface.executeNext();
        }else {
            // No executeNext on this path, so the step sequence stops here.
            this.callbackHandler.onError(result.getDescription(), ResultCode.fromStringCode(result.getResultCode()));
        }

    }

    /**
     * Retry attempts are ignored.
     */
    @Override
    public void onRepeat(int attemptNumber) {

    }

}
