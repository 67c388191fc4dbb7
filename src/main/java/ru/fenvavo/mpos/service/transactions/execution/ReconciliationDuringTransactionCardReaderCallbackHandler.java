/*
 * Turns the card reader's host-completion callback into a reconciliation response while a
 * transaction is running. Only onTransactionWithHostCompleted does any work: it reads the reader's
 * completion data, maps a result code of zero to SUCCESSFUL and any other code to WITH_ERROR, and
 * builds the message text with errorMessage. It then passes one ReconciliationWithHostResponse to
 * the internal handler. Every other reader callback is ignored.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.List;

import ru.fenvavo.mpos.service.commons.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationWithHostResponse;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationDuringTransactionInternalHandler;

public class ReconciliationDuringTransactionCardReaderCallbackHandler implements CardReaderResponseExternalHandlerConv {

    /**
     * Receives the finished reconciliation result; this is the only outgoing path of this class.
     */
    private final ReconciliationDuringTransactionInternalHandler handler;

    public ReconciliationDuringTransactionCardReaderCallbackHandler(ReconciliationDuringTransactionInternalHandler handler) {
        this.handler = handler;
    }

    /**
     * The card, verification, completion, application-selection and host-address callbacks are
     * left empty, so in this flow reconciliation reacts only to host completion.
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

    @Override
    public void onTransactionWithHostCompleted(TransactionCompletionDataConv transactionCompletionData) {
        // The raw reader code decides the result type and is also kept as the numeric code in the
        // response; for example 0 gives SUCCESSFUL and 5 gives WITH_ERROR.
        int code = transactionCompletionData.getResultCode();
        handler.onReconciliationWithHostCompleted(new ReconciliationWithHostResponse(
                code == 0 ? ResultType.SUCCESSFUL : ResultType.WITH_ERROR,
                errorMessage(code, transactionCompletionData.getErrorMessage()),
                code,
                transactionCompletionData.getTerminalNumber(),
                transactionCompletionData.getReceipt(),
                transactionCompletionData.getHostResultCode()));
    }

    /**
     * Builds the result text. A non-empty reader message gives "code, message", so 5 and "Timeout"
     * give "5, Timeout", unless VirtualDeviceUtils.isV1B18() is true, in which case only the
     * message is used. A null or empty message gives just the code as text, e.g. "5", so the
     * result is never null.
     */
    private String errorMessage(int code, String errorMessage) {
        String errorMessageFromReader = null;
        if (errorMessage != null && errorMessage.length() > 0) {
            if (!VirtualDeviceUtils.isV1B18()) {
                errorMessageFromReader = code + ", " + errorMessage;
            } else {
                errorMessageFromReader = errorMessage;
            }
        } else {
            errorMessageFromReader = code + "";
        }
        return errorMessageFromReader;
    }

}
