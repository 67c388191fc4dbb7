/*
 * Starts a reconciliation by asking the service dispatcher for a card reader, just as the
 * service-menu operation begins. Its four collaborators are only stored and then passed on to a
 * new GetCardReaderForTransactionHandlerImpl, which continues the flow from the dispatcher's
 * answer.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ReconciliationHandler;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;

/**
 * A reconciliation runs on the card reader, so one is requested first.
 */
public class ReconciliationHandlerImpl implements ReconciliationHandler {

    private final ReconciliationCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public ReconciliationHandlerImpl(ReconciliationCallbackHandler callbackHandler,
                                     ServiceDispatcher serviceDispatcher,
                                     ProcessDataHolder processDataHolder,
                                     M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(ReconciliationOperationResult result) {
        // The reconciliation result is not read; each call builds its own reader handler, so
        // separate calls share nothing beyond the four stored references.
        serviceDispatcher.getCardReaderForTransaction(new GetCardReaderForTransactionHandlerImpl(callbackHandler,
                serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }
}
