/*
 * Reacts to a failed card-reader result by its description text. "disconnected" and "unable to
 * connect" each lead to their own branch, and any other description does nothing. Both branches
 * read the transaction type and reader kind from the client's process data. They may call
 * revertStep on the client, send a timeout status to the backend for a host reader, and tell the
 * callback whether reconnecting is offered. The disconnected branch also checks the last stored
 * network request and the last command taken from the client's queue.
 */
package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.command.impl.ReconciliationDuringTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.RevertCurrentOperationCommand;
import ru.fenvavo.mpos.library.command.impl.SelectCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SetDeviceToUseCommand;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TryToReconnectToCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.request.enums.ErrorStatus;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;
import ru.fenvavo.mpos.service.transactions.network.PaymentStatusRequest;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationStatusRequest;
import ru.fenvavo.mpos.service.transactions.network.StatusResponse;
import ru.fenvavo.mpos.service.transactions.network.TransactionStatusRequestNetworkCallbackReceiver;

/**
 * Contains logic of processing disconnecting from card reader
 */
public class CardReaderDisconnectingHandlerImpl implements CardReaderDisconnectingHandler {
    /**
     * Source of the session login and session for the status report, and of the last executed
     * transaction request.
     */
    private DynamicDataHolder dynamicDataHolder;

    /**
     * Instantiates handler
     * @param dynamicDataHolder contains current data
     */
    public CardReaderDisconnectingHandlerImpl(DynamicDataHolder dynamicDataHolder) {
        this.dynamicDataHolder = dynamicDataHolder;
    }

    /**
     * Processes error result from method {@link GetCardReaderForTransactionResult#getDescription()}
     * @param result information about occurred error
     * @param clientInterface contains information to continue process
     * @param callbackHandler callback handler to notify user about occurred error
     */
    @Override
    public void handle(GetCardReaderForTransactionResult result, M4BankMposClientInterface clientInterface, GetCardReaderForTransactionCallbackHandler callbackHandler) {
        ProcessDataHolder processDataHolder = clientInterface.getProcessDataHolder();
        TransactionTypeConv transactionType = processDataHolder.getTransactionType();
        boolean isExternalLastReversal = processDataHolder.isExternalLastReversal();
        // Three-valued: null when no card reader is chosen, so later checks test for null before
        // unboxing, and a null reader is treated like a non-host one.
        Boolean isHost = processDataHolder.getCardReaderToUse() == null ? null : processDataHolder.getCardReaderToUse().getCardReaderType().isHost();
        // The literal is the receiver of equals, so a null description matches neither branch and
        // the call has no effect.
        if ("disconnected".equals(result.getDescription())) {
            onCardReaderDisconnected(isHost, clientInterface, transactionType, callbackHandler, dynamicDataHolder.getTransactionDataHolder().getTransactionLastExecutedRequest());
        } else if ("unable to connect".equals(result.getDescription())) {
            onCardReaderUnableToConnect(isHost, isExternalLastReversal, clientInterface, transactionType, callbackHandler);
        }
    }

    /**
     * Send error disconnect status on backend
     */
    @Override
    public void sendDisconnectStatusError(TransactionTypeConv transactionType){
        // The report carries only login, session and the timeout error code, no transaction data.
        TransactionStatusDto transactionStatusDto = new TransactionStatusDto.Builder().
                login(dynamicDataHolder.getSessionDataHolder().getLogin()).
                session(dynamicDataHolder.getSessionDataHolder().getSession()).
                status(ErrorStatus.TIMEOUT.getCode()).
                build();
        // Reconciliation goes to the reconciliation status endpoint; every other type is sent as a
        // payment status.
        if(transactionType == TransactionTypeConv.RECONCILIATION){
            try {
                // A null receiver argument is passed; a SerializationException is printed and
                // swallowed, so the caller is not told of a serialization failure.
                RetrofitNetworkManager.getInstance().executePostRequest(new ReconciliationStatusRequest(transactionStatusDto), StatusResponse.class,
                        new TransactionStatusRequestNetworkCallbackReceiver(null));
            } catch (SerializationException e) {
                e.printStackTrace();
            }
        }else {
            try {
                RetrofitNetworkManager.getInstance().executePostRequest(new PaymentStatusRequest(transactionStatusDto), StatusResponse.class,
                        new TransactionStatusRequestNetworkCallbackReceiver(null));
            } catch (SerializationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing is reported at all when a confirm request was last, or when a status request was
     * last on a host reader.
     */
    private void onCardReaderDisconnected(Boolean isHost, M4BankMposClientInterface clientInterface, TransactionTypeConv transactionType, GetCardReaderForTransactionCallbackHandler callbackHandler, TransactionRequest lastExecutedRequest) {
        boolean reconnectAvailable;
        CommandQueue commandQueue = clientInterface.getCommandQueue();
        if(lastExecutedRequest != null) {
            switch (lastExecutedRequest) {
                case STATUS:
                    if(isHost != null && isHost) {
                        return;
                    }
                    break;
                case CONFIRM:
                    return;
            }
        }
        if (transactionType == TransactionTypeConv.PAYMENT || transactionType == TransactionTypeConv.REFUND || transactionType == TransactionTypeConv.RECONCILIATION) {
            // Depends on the queue having executed at least one command. When the reader or the
            // device choice was the last command, revertStep is called once and reconnecting is
            // offered.
            if (commandQueue.getLastExecutedCommand().getCommand() instanceof SelectCardReaderCommand || commandQueue.getLastExecutedCommand().getCommand() instanceof SetDeviceToUseCommand) {
                reconnectAvailable = true;
                clientInterface.revertStep();
            } else if (commandQueue.getLastExecutedCommand().getCommand() instanceof ReconciliationDuringTransactionCommand) {
                reconnectAvailable = true;
                clientInterface.revertStep();
                clientInterface.revertStep();
            } else {
                // With any other last command the callback is still called, but with
                // reconnectAvailable false.
                reconnectAvailable = false;
            }
            // Only a reader whose type reports host gets the timeout status sent to the backend.
            if(isHost != null && isHost){
                sendDisconnectStatusError(transactionType);
            }
            callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(reconnectAvailable, "disconnected");
        } else if (transactionType == TransactionTypeConv.REVERSAL_OF_LAST || transactionType == TransactionTypeConv.CANCEL) {
            if (commandQueue.getLastExecutedCommand().getCommand() instanceof RevertCurrentOperationCommand) {
                clientInterface.revertStep();
                ((TryToReconnectToCardReaderCallbackHandler) callbackHandler).onReconnectNeededToProcess();
            }
        }
    }

    /**
     * Unlike the disconnected branch, the last command is not checked: for the listed types one
     * revertStep call is made and reconnecting is offered.
     */
    private void onCardReaderUnableToConnect(Boolean isHost, boolean isExternalLastReversal, M4BankMposClientInterface clientInterface, TransactionTypeConv transactionType, GetCardReaderForTransactionCallbackHandler callbackHandler) {
        // && binds tighter than ||, so REVERSAL_OF_LAST joins this branch only when it is an
        // external last reversal; other last reversals fall to the else branch and are asked to
        // reconnect without reverting a step.
        if (transactionType == TransactionTypeConv.PAYMENT || transactionType == TransactionTypeConv.REFUND || transactionType == TransactionTypeConv.RECONCILIATION || transactionType == TransactionTypeConv.CANCEL || transactionType == TransactionTypeConv.REVERSAL_OF_LAST && isExternalLastReversal) {
            boolean reconnectAvailable = true;
            clientInterface.revertStep();
            if(isHost != null && isHost){
                sendDisconnectStatusError(transactionType);
            }
            callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(reconnectAvailable, "unable to connect");
        } else if (transactionType == TransactionTypeConv.REVERSAL_OF_LAST) {
            ((TryToReconnectToCardReaderCallbackHandler) callbackHandler).onReconnectNeededToProcess();
        }
    }
}
