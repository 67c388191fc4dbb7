/*
 * Continues a cash operation once its amount is set. It gathers the transaction data stored in the
 * process data holder and asks the service dispatcher to perform the transaction. Progress of that
 * transaction goes to a new TransactionFlowHandlerImpl that shares the same callback handler,
 * process data holder and client interface, so the amount and the other data must already be in
 * the holder when this runs.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

/**
 * With the amount set, the cash transaction is performed with the data collected so far.
 */
public class SetTransactionAmountInCashOperationHandlerImpl implements SetTransactionAmountHandler {

    private final TransactionFlowCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetTransactionAmountInCashOperationHandlerImpl(TransactionFlowCallbackHandler callbackHandler,
            ServiceDispatcher serviceDispatcher,
            ProcessDataHolder processDataHolder,
            M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SetTransactionAmountResult result) {
        // The amount result is not read; the collector takes everything from the holder at the
        // moment of the call.
        serviceDispatcher.performTransaction(new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                new TransactionFlowHandlerImpl(callbackHandler, processDataHolder, m4BankMposClientInterface));
    }
}
