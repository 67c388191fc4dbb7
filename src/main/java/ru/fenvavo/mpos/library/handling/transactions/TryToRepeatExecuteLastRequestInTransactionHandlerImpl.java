/*
 * Handles the card-reader lookup that comes before repeating the last request of a transaction.
 * When the lookup succeeds, the ServiceDispatcher is asked to repeat the last request. Otherwise
 * the failure is turned into a server error handler and reported to the client as a retryable
 * error.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.error.AllError;

public class TryToRepeatExecuteLastRequestInTransactionHandlerImpl implements GetCardReaderForTransactionHandler {

    /**
     * Interface for communication with client
     */
    private final TransactionFlowCallbackHandler callbackHandler;

    /**
     * Access point for transaction services
     */
    private final ServiceDispatcher serviceDispatcher;

    /**
     * Disposable data
     */
    private final ProcessDataHolder processDataHolder;

    /**
     * Operation identifier taken from the operation id holder
     */
    private final OperationId operationId;

    /**
     * @param callbackHandler   Interface for communication with client
     * @param serviceDispatcher Access point for transaction services
     * @param processDataHolder Disposable data
     */
    public TryToRepeatExecuteLastRequestInTransactionHandlerImpl(final TransactionFlowCallbackHandler callbackHandler,
                                                                 final ServiceDispatcher serviceDispatcher,
                                                                 final ProcessDataHolder processDataHolder
    ) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        // Each instance takes an operation id from the singleton OperationIdHolder's list when it
        // is constructed, whichever constructor is used.
        operationId = OperationIdHolder.getInstance().getOperationIdList().getAnyId();
    }

    /**
     * The collaborators are left null here, so handle needs an instance built with the
     * three-argument constructor. The SUCCESSFUL branch uses serviceDispatcher and the other
     * branch uses callbackHandler.
     */
    public TryToRepeatExecuteLastRequestInTransactionHandlerImpl() {
        this.callbackHandler = null;
        this.serviceDispatcher = null;
        this.processDataHolder = null;
        operationId = OperationIdHolder.getInstance().getOperationIdList().getAnyId();
    }

    @Override
    public void handle(GetCardReaderForTransactionResult result) {
        // Only ResultType.SUCCESSFUL leads to the retry, and every other result type goes to the
        // else branch.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            serviceDispatcher.tryToRepeatExecuteLastRequestInTransaction();
        } else {
            // The result's description and code are passed to AllError.getErrorHandlerServer, and
            // the error is reported through the retry-capable callback rather than onError.
            callbackHandler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(result.getDescription(), result.getResultCode()));
        }
    }
}
