/*
 * Handles the card reader's host-completion callback for a reconciliation that does not close the
 * day. It first disconnects the reader without callbacks. Once the forced disconnect is reported,
 * it copies the host result code, terminal id and receipt into the shared TransactionData. A
 * result code of zero reports that data to the handler and completes the transaction through the
 * strategy; any other code is turned into an error through AllError and reported with the same
 * TransactionData wrapped in TransactionErrorData. The other reader callbacks do nothing.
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
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReconciliationNotCloseDayStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class ReconciliationNotCloseDayCardReaderCallbackHandler implements CardReaderResponseExternalHandlerConv {

    /**
     * All collaborators are final and injected. transactionData is the object filled below; it
     * goes to the handler directly on success and inside TransactionErrorData on failure.
     */
    private final ReconciliationNotCloseDayStrategy transactionExecutionStrategy;
    private final TransactionInternalHandler handler;
    private final TransactionData transactionData;
    private final CardReaderConv cardReader;


    public ReconciliationNotCloseDayCardReaderCallbackHandler(ReconciliationNotCloseDayStrategy transactionExecutionStrategy, TransactionInternalHandler handler, TransactionData transactionData, CardReaderConv cardReader) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
        this.handler = handler;
        this.transactionData = transactionData;
        this.cardReader = cardReader;
    }

    @Override
    public void onTransactionWithHostCompleted(final TransactionCompletionDataConv transactionCompletionData) {
        // All result handling waits for onCardReaderForceDisconnected, so nothing reaches the
        // handler or the strategy until the reader reports the forced disconnect; the second
        // argument is passed as null.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                // The reader result code is stored as text, e.g. 0 becomes "0". These three fields
                // are written before branching, so both the success path and the error paths carry
                // them.
                transactionData.setHostResultCode("" + transactionCompletionData.getResultCode());
                transactionData.setTerminalId(transactionCompletionData.getTerminalNumber());
                transactionData.setTerminalReceipt(transactionCompletionData.getReceipt());

                // Success needs a reader result code of zero. The handler gets the data before
                // completeTransaction is called on the strategy.
                if (transactionCompletionData.getResultCode() == 0) {
                    handler.onTransactionDataReceived(transactionData);
                    transactionExecutionStrategy.completeTransaction();
                } else {
                    // First error case: a host result code is present, so it is passed as the
                    // third argument to getErrorHandlerHostReader, along with the message and the
                    // reader code as text. Inside this else branch the second half of the
                    // condition is already true.
                    if (transactionCompletionData.getHostResultCode() != null && transactionCompletionData.getResultCode() != 0) {
                        // Under V1B18 the reader message is used as it is; otherwise the code is
                        // put in front of it, e.g. 12 and "Declined" give "12, Declined".
                        if (VirtualDeviceUtils.isV1B18()) {
                            handler.onError(AllError.getErrorHandlerHostReader(
                                    transactionCompletionData.getErrorMessage(),
                                    Integer.toString(transactionCompletionData.getResultCode()),
                                    transactionCompletionData.getHostResultCode()
                            ), new TransactionErrorData(transactionData));
                        } else {
                            handler.onError(AllError.getErrorHandlerHostReader(
                                    transactionCompletionData.getResultCode() + ", " + transactionCompletionData.getErrorMessage(),
                                    Integer.toString(transactionCompletionData.getResultCode()),
                                    transactionCompletionData.getHostResultCode()
                            ), new TransactionErrorData(transactionData));
                        }
                    } else if (transactionCompletionData.getErrorMessage() != null && transactionCompletionData.getErrorMessage().length() > 0) {
                        // Second case: no host code but a non-empty message. The same prefix rule
                        // applies, and the two-argument form without a host code is used.
                        if (VirtualDeviceUtils.isV1B18()) {
                            handler.onError(AllError.getErrorHandlerHostReader(
                                    transactionCompletionData.getErrorMessage(),
                                    Integer.toString(transactionCompletionData.getResultCode())
                            ), new TransactionErrorData(transactionData));
                        } else {
                            handler.onError(AllError.getErrorHandlerHostReader(
                                    transactionCompletionData.getResultCode() + ", " + transactionCompletionData.getErrorMessage(),
                                    Integer.toString(transactionCompletionData.getResultCode())
                            ), new TransactionErrorData(transactionData));
                        }
                    } else {
                        if (transactionCompletionData.getHostResultCode() != null) {
                            handler.onError(AllError.getErrorHandlerHostReader(
                                    transactionCompletionData.getErrorMessage(),
                                    Integer.toString(transactionCompletionData.getResultCode()),
                                    transactionCompletionData.getHostResultCode()
                            ), new TransactionErrorData(transactionData));
                        }
                        // Last case: no host code and a null or empty message, so the error
                        // carries that message unchanged together with the reader code as text,
                        // e.g. "7".
                        handler.onError(AllError.getErrorHandlerHostReader(
                                transactionCompletionData.getErrorMessage(),
                                Integer.toString(transactionCompletionData.getResultCode())
                        ), new TransactionErrorData(transactionData));
                    }
                }
            }
        }, null);
    }

    /**
     * Left empty: in this flow only host completion has any effect.
     */
    @Override
    public void onReceiveCardData(CardDataConv cardData) {

    }

    @Override
    public void onRequiredOnlineVerification(CardDataConv cardData, boolean isStopList) {

    }

    @Override
    public void confirmOnlineVerification() {

    }

    @Override
    public void onCompleteTransaction(CompleteTypeConv completeType, CompleteActionConv completeAction, String errorCode) {

    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> appIds) {

    }

    @Override
    public void onRequiredHostAddress() {

    }

}
