/*
 * Submits a registration request by passing three things to ServiceDispatcher.sendRegisterRequest:
 * the handler, the register request data from ProcessDataHolder, and a URL fixed at construction.
 * It is offered only for a SendRegisterRequestCallbackHandler and returns true from isRequired.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;

public class SendRegisterRequestCommand implements Command<SendRegisterRequestHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    /**
     * Set once from the constructor argument and passed as is on every execute, so each instance
     * targets a single URL.
     */
    private String url;

    public SendRegisterRequestCommand(ServiceDispatcher serviceDispatcher,
                                      ProcessDataHolder processDataHolder,
                                      String url) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.url = url;
    }

    @Override
    public void execute(SendRegisterRequestHandler serviceHandler) {
        // The request data is read from the holder when execute runs, not at construction, so it
        // must be stored in the holder before then.
        serviceDispatcher.sendRegisterRequest(serviceHandler, processDataHolder.getRegisterRequestData(), this.url);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof SendRegisterRequestCallbackHandler;
    }
}
