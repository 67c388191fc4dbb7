/*
 * Receives the reader's host-exchange result during reconciliation. On completion it disconnects
 * the reader without callbacks and copies the result code, terminal number and receipt into the
 * shared TransactionData. It then either asks the reconciliation strategy to send the confirm
 * request or reports a host error to the handler. The error message format depends on
 * VirtualDeviceUtils.isV1B18(). All other reader callbacks are no-ops.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.List;

import ru.fenvavo.mpos.service.commons.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReconciliationTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class ReconciliationCardReaderCallbackHandler implements CardReaderResponseExternalHandlerConv {

    /**
     * Used only to send the confirm request after a zero result code.
     */
    private final ReconciliationTransactionExecutionStrategy transactionExecutionStrategy;
    private final TransactionInternalHandler handler;
    /**
     * Shared record that receives the host result, terminal id and receipt before success or error
     * is reported, so error data built from it includes them.
     */
    private final TransactionData transactionData;
    private final CardReaderConv cardReader;

    public ReconciliationCardReaderCallbackHandler(ReconciliationTransactionExecutionStrategy transactionExecutionStrategy,
                                                   TransactionInternalHandler handler, TransactionData transactionData,
                                                   CardReaderConv cardReader) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
        this.handler = handler;
        this.transactionData = transactionData;
        this.cardReader = cardReader;
    }

    @Override
    public void onTransactionWithHostCompleted(final TransactionCompletionDataConv transactionCompletionData) {
        // All the work, including recording the result fields, runs inside the disconnect
        // callback. Nothing is stored or reported until the reader has been force-disconnected.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                // The int result code is stored as text through concatenation with an empty
                // string; for example, 0 becomes "0".
                transactionData.setHostResultCode("" + transactionCompletionData.getResultCode());
                transactionData.setTerminalId(transactionCompletionData.getTerminalNumber());
                transactionData.setTerminalReceipt(transactionCompletionData.getReceipt());

                // A result code of zero means success: the confirm request is sent with a null
                // argument and no error is raised.
                if (transactionCompletionData.getResultCode() == 0) {
                    transactionExecutionStrategy.sendConfirmRequest(null);
                } else {
                    // For a non-zero result with a host result code present, the error handler is
                    // built from three values: the message, the reader code as a string and the
                    // host code.
                    if (transactionCompletionData.getHostResultCode() != null &&
                            transactionCompletionData.getResultCode() != 0) {
                        // When isV1B18() is true, the plain error message is used. Otherwise the
                        // code is prepended, so result code 5 with message "Declined" gives "5,
                        // Declined".
                        if (VirtualDeviceUtils.isV1B18()) {
                            handler.onError(AllError.getErrorHandlerHostReader(
                                    transactionCompletionData.getErrorMessage(),
                                    Integer.toString(transactionCompletionData.getResultCode()),
                                    transactionCompletionData.getHostResultCode()),
                                    new TransactionErrorData(transactionData));
                        } else {
                            handler.onError(AllError.getErrorHandlerHostReader(
                                    transactionCompletionData.getResultCode() + ", " + transactionCompletionData.getErrorMessage(),
                                    Integer.toString(transactionCompletionData.getResultCode()),
                                    transactionCompletionData.getHostResultCode()),
                                    new TransactionErrorData(transactionData));
                        }
                    } else if (transactionCompletionData.getErrorMessage() != null && transactionCompletionData.getErrorMessage().length() > 0) {
                        // Reached when there is no host result code but the reader gave a
                        // non-empty error message. The two-argument form is used, with the same
                        // isV1B18() choice of message format.
                        if (VirtualDeviceUtils.isV1B18()) {
                            handler.onError(AllError.getErrorHandlerHostReader(
                                    transactionCompletionData.getErrorMessage(),
                                    Integer.toString(transactionCompletionData.getResultCode())),
                                    new TransactionErrorData(transactionData));
                        } else {
                            handler.onError(AllError.getErrorHandlerHostReader(
                                    transactionCompletionData.getResultCode() + ", " + transactionCompletionData.getErrorMessage(),
                                    Integer.toString(transactionCompletionData.getResultCode())),
                                    new TransactionErrorData(transactionData));
                        }
                    } else {
                        if (transactionCompletionData.getHostResultCode() != null) {
                            handler.onError(AllError.getErrorHandlerHostReader(
                                    transactionCompletionData.getErrorMessage(),
                                    Integer.toString(transactionCompletionData.getResultCode()),
                                    transactionCompletionData.getHostResultCode()),
                                    new TransactionErrorData(transactionData));
                        }
                        // Final fallback when there is neither a host code nor a usable message:
                        // the error is reported with the raw message, which may be null or empty,
                        // and the result code as text.
                        handler.onError(AllError.getErrorHandlerHostReader(
                                transactionCompletionData.getErrorMessage(),
                                Integer.toString(transactionCompletionData.getResultCode())),
                                new TransactionErrorData(transactionData));
                    }
                }
            }
        }, null);
    }

    /**
     * The card data, verification, completion, application selection and host address callbacks
     * are ignored; reconciliation acts only on host completion.
     */
    @Override
    public void onReceiveCardData(CardDataConv cardData) {

    }

    @Override
    public void onRequiredOnlineVerification(CardDataConv cardData, boolean onlineRequired) {

    }

    @Override
    public void confirmOnlineVerification() {

    }

    @Override
    public void onCompleteTransaction(CompleteTypeConv completeType, CompleteActionConv completeAction, String message) {

    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> list) {

    }

    @Override
    public void onRequiredHostAddress() {

    }
}
