/*
 * Sends the terminal key stored in ProcessDataHolder to ServiceDispatcher.loadTerminalKeys for the
 * device the holder names. It does this only when that key's type equals the type this command was
 * built with; otherwise it reports an error result straight to the handler without calling the
 * dispatcher. canBeExecuted accepts any LoadTerminalKeysCallbackHandler and does not look at the
 * holder, so the key check happens only in execute.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

public class LoadTerminalKeysCommand implements Command<LoadTerminalKeysHandler> {

    private final ProcessDataHolder processDataHolder;
    private final ServiceDispatcher serviceDispatcher;
    /**
     * The key type this instance handles. It is fixed at construction and is also placed in the
     * error result.
     */
    private final TerminalKeyType terminalKeyType;

    public LoadTerminalKeysCommand(final ServiceDispatcher serviceDispatcher,
                                   final ProcessDataHolder processDataHolder,
                                   final TerminalKeyType terminalKeyType) {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.terminalKeyType = terminalKeyType;
    }


    @Override
    public void execute(LoadTerminalKeysHandler serviceCallBackHandler) {
        // The null check must come first because getTerminalKey() is dereferenced for its type.
        // With no key, or with a key of another type, the else branch is taken.
        if (processDataHolder.getTerminalKey() != null && terminalKeyType == processDataHolder.getTerminalKey().getTerminalKeyType()) {
            serviceDispatcher.loadTerminalKeys(processDataHolder.getTerminalKey(), processDataHolder.getDeviceToUse(), serviceCallBackHandler);
        } else {
            // The error result carries an empty message, the numeric code of ResultCode.UNKNOWN
            // turned into a string by concatenation, and this command's key type.
            serviceCallBackHandler.handle(new
                    LoadTerminalKeysResult(ResultType.WITH_ERROR, "",
                    ResultCode.UNKNOWN.getCode() + "", terminalKeyType));
        }
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof LoadTerminalKeysCallbackHandler;
    }
}
