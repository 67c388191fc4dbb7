/*
 * Starts a service-menu operation by asking the service dispatcher for a card reader. The callback
 * handler, dispatcher, process data holder and client interface held here are handed on unchanged
 * to a new GetCardReaderForTransactionHandlerImpl, which carries the flow on from the dispatcher's
 * answer. This handler keeps no state of its own beyond those four references.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.EnterServiceMenuHandler;
import ru.fenvavo.mpos.service.handling.result.EnterServiceMenuOperationResult;

/**
 * The service menu is the card reader's, so one is requested first.
 */
public class EnterServiceMenuHandlerImpl implements EnterServiceMenuHandler {

    private final EnterServiceMenuCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public EnterServiceMenuHandlerImpl(EnterServiceMenuCallbackHandler callbackHandler,
                                       ServiceDispatcher serviceDispatcher,
                                       ProcessDataHolder processDataHolder,
                                       M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(EnterServiceMenuOperationResult result) {
        // A fresh reader handler is built on each call, and the operation result itself is not
        // read.
        serviceDispatcher.getCardReaderForTransaction(new GetCardReaderForTransactionHandlerImpl(callbackHandler,
                serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }
}
