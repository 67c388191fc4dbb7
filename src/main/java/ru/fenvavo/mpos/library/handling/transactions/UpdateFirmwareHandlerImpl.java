package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.UpdateFirmwareHandler;
import ru.fenvavo.mpos.service.handling.result.UpdateFirmwareOperationResult;

/**
 * Handler for the firmware update operation result
 */
public class UpdateFirmwareHandlerImpl implements UpdateFirmwareHandler {

    /**
     * Interface for communication with client
     */
    private final UpdateFirmwareCallbackHandler callbackHandler;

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
    public UpdateFirmwareHandlerImpl(final UpdateFirmwareCallbackHandler callbackHandler,
                                     final ServiceDispatcher serviceDispatcher,
                                     final ProcessDataHolder processDataHolder,
                                     final M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    /**
     * Every firmware update result leads to the same next step: a card reader is requested for the
     * transaction.
     */
    @Override
    public void handle(UpdateFirmwareOperationResult firmwareResult) {
        // The card reader handler gets this handler's callback, holder and client interface, so
        // the rest of the process reports to the same firmware client.
        GetCardReaderForTransactionHandler getCardReaderForTransactionHandler = new GetCardReaderForTransactionHandlerImpl(callbackHandler,
                serviceDispatcher,
                processDataHolder,
                m4BankMposClientInterface);
        serviceDispatcher.getCardReaderForTransaction(getCardReaderForTransactionHandler);
    }

}
