/*
 * Handles the reply to a terminal-key request. On success it stores the received key in
 * ProcessDataHolder, reports onKeyReceived with the key's type, an empty string and the converted
 * ResultCode, then calls executeNext to advance. On failure it reports onError with the
 * description and code, and neither stores a key nor advances.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal.keys;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoadTerminalRequestKeysResult;

public class SendLoadTerminalKeysRequestHandlerImpl implements SendLoadTerminalKeysRequestHandler {
    private final LoadTerminalKeysCallbackHandler callbackHandler;

    private final ServiceDispatcher serviceDispatcher;

    /**
     * Holds the received terminal key for the steps that follow.
     */
    private final ProcessDataHolder processDataHolder;

    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SendLoadTerminalKeysRequestHandlerImpl(final LoadTerminalKeysCallbackHandler callbackHandler,
                                                  final ServiceDispatcher serviceDispatcher,
                                                  final ProcessDataHolder processDataHolder,
                                                  final M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SendLoadTerminalRequestKeysResult result) {
        if(result.getResultType() == ResultType.SUCCESSFUL){
            // The key is stored before executeNext, so it is already in the holder when the next
            // step runs.
            processDataHolder.setTerminalKey(result.getTerminalKey());
            // The key type comes from the stored key object, and the string result code is
            // converted with ResultCode.fromStringCode.
            this.callbackHandler.onKeyReceived(result.getTerminalKey().getTerminalKeyType(),"",
                    ResultCode.fromStringCode(result.getResultCode()));
            this.m4BankMposClientInterface.executeNext();
        }else {
            // Failure leaves the previously held key untouched, and the sequence is not advanced.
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
