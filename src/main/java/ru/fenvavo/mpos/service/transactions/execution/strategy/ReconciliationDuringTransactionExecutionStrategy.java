/*
 * Drives a reconciliation opened while a transaction is being registered. It sends a
 * reconciliation register request, runs reconciliation on the card reader, sends a confirm
 * request, and reports each step to the handler. init must run first: it builds the request,
 * confirm and card reader callback objects and sets the initialized flag. registerReconciliation
 * checks that flag, creates a new internal callback handler bound to this strategy, and sends the
 * register request as CARD. The other public methods are callback entry points that forward
 * results, errors and retry counts to the handler, or move on to the reader or confirm step.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import lombok.RequiredArgsConstructor;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.ReconciliationDuringTransactionCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.ReconciliationDuringTransactionInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ReconciliationConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReconciliationRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationDuringTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationConfirmResponse;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationRegisterResponse;

/**
 * Strategy for reconciliation execution during transaction.
 */

@RequiredArgsConstructor
public class ReconciliationDuringTransactionExecutionStrategy {

    /**
     * Only registerReconciliation calls this check; the other public methods run without it.
     */
    private final InitializationChecker checker = new InitializationChecker();

    private ReconciliationDuringTransactionInternalHandler handler;

    /**
     * Lombok's required-args constructor takes the final fields that have no initializer: this
     * reader plus the DTO and transaction data. checker is excluded, and the mutable fields are
     * left for init.
     */
    private final CardReaderConv cardReader;

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    private ReconciliationRequestExecutionStrategy reconciliationRequestExecutionStrategy;
    private ReconciliationConfirmRequestExecutionStrategy reconciliationConfirmRequestExecutionStrategy;
    private ReconciliationDuringTransactionInternalCallbackHandler callbackHandler;
    private ReconciliationDuringTransactionCardReaderCallbackHandler cardReaderCallbackHandler;

    /**
     * Volatile so a thread calling registerReconciliation sees the write made by init on another
     * thread; nothing here resets it to false.
     */
    private volatile boolean initialized = false;

    /**
     * Each call replaces the handler and builds new request, confirm and card reader callback
     * objects.
     */
    public void init(ReconciliationDuringTransactionInternalHandler handler) {
        this.handler = handler;
        this.reconciliationRequestExecutionStrategy = new ReconciliationRequestExecutionStrategy(transactionDto, transactionData);
        this.cardReaderCallbackHandler = new ReconciliationDuringTransactionCardReaderCallbackHandler(handler);
        this.reconciliationConfirmRequestExecutionStrategy = new ReconciliationConfirmRequestExecutionStrategy<>(transactionDto, transactionData);
        this.initialized = true;
    }

    /**
     * Method of opening reconciliation when registering transaction
     */
    public void registerReconciliation(){
        checker.check();
        // A fresh callback handler is made for each registration, and confirmReconciliation reuses
        // the latest one; before any registration, callbackHandler is still null.
        callbackHandler = new ReconciliationDuringTransactionInternalCallbackHandler();
        callbackHandler.setTransactionExecutionStrategy(this);
        // Reconciliation is registered as a CARD operation.
        reconciliationRequestExecutionStrategy
                .createAndExecuteTransactionRegisterRequest(
                        callbackHandler, TransactionMoneyType.CARD);
    }

    public void startReconciliationWithCardReader(RegisterTransactionOutputData<ReconciliationRegisterResponse> data) {
        // The register result reaches the handler before the reader starts; the reader reports
        // through the callback handler built in init.
        handler.onResult(data);
        cardReader.reconciliation(cardReaderCallbackHandler);
    }

    public void confirmReconciliation(){
        // The first argument is null; the confirm result returns through the callback handler from
        // the last registerReconciliation.
        reconciliationConfirmRequestExecutionStrategy.createAndExecuteRequest(null, callbackHandler);
    }

    public void abortTransaction(String description, String code) {
        // Errors reach the handler with a null third argument.
        handler.onError(description, code, null);
    }

    public void completeReconciliation(ConfirmOutputData<ReconciliationConfirmResponse> data){
        handler.onResult(data);
    }

    public void onRepeat(int numberOfAttempt){
        // The attempt number is forwarded unchanged.
        handler.onRepeat(numberOfAttempt);
    }

    private class InitializationChecker {
        void check(){
            // The message names the outer class by its simple name.
            if(!initialized){
                throw new IllegalStateException(
                        ReconciliationDuringTransactionExecutionStrategy.class.getSimpleName() + " is not initialized properly."
                );
            }
        }
    }
}
