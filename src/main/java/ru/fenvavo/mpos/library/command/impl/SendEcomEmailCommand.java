/*
 * Defines a command for sending an e-commerce email. It is eligible only with a
 * SendEcomEmailCallbackHandler, and its isRequired returns true. Like the other commands in this
 * package, it is built from a ServiceDispatcher and a ProcessDataHolder, and its generic parameter
 * ties execute to a SendEcomEmailHandler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SendEcomEmailCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SendEcomEmailHandler;

public class SendEcomEmailCommand implements Command<SendEcomEmailHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendEcomEmailCommand(ServiceDispatcher serviceDispatcher,
                                ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SendEcomEmailHandler serviceHandler) {}

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Eligibility is a pure type test that consults no holder state, so a given handler always
        // gets the same answer.
        return callbackHandler instanceof SendEcomEmailCallbackHandler;
    }
}
