package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.TIDHandler;
import ru.fenvavo.mpos.service.handling.result.TIDOperationResult;

/**
 * Handler for the TID operation result
 */
public class TIDHandlerImpl implements TIDHandler {

    /**
     * Interface for communication with client
     */
    private final TIDCallbackHandler callbackHandler;

    /**
     * Access point for transaction services
     */
    private final ServiceDispatcher serviceDispatcher;

    /**
     * Disposable data
     */
    private final ProcessDataHolder processDataHolder;

    /**
     * Mpos client interface
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;

    /**
     * @param callbackHandler           Interface for communication with client
     * @param serviceDispatcher         Access point for transaction services
     * @param processDataHolder         Disposable data
     * @param m4BankMposClientInterface Mpos client interface
     */
    public TIDHandlerImpl(final TIDCallbackHandler callbackHandler,
                          final ServiceDispatcher serviceDispatcher,
                          final ProcessDataHolder processDataHolder,
                          final M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    /**
     * Every TID operation result leads to the same next step: a card reader is requested for the
     * transaction.
     */
    @Override
    public void handle(TIDOperationResult tidResult) {
        // The card reader handler gets the same callback, holder and client interface, so later
        // steps report to the same client and share the same process data.
        GetCardReaderForTransactionHandler getCardReaderForTransactionHandler = new GetCardReaderForTransactionHandlerImpl(callbackHandler,
                serviceDispatcher,
                processDataHolder,
                m4BankMposClientInterface);
        serviceDispatcher.getCardReaderForTransaction(getCardReaderForTransactionHandler);
    }

}
