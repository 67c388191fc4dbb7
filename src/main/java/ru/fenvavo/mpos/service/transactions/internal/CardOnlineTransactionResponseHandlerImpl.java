/*
 * Handles the host's answer to an online card authorization and drives the card reader to finish
 * the transaction. onResult saves response fields into TransactionData, forwards non-exception
 * results to the handler, and then picks a path by result type: success, a host decline for EMV
 * cards, or error. The EMV paths pass the host verdict, TLV and auth code back to the reader
 * through setOnlineVerificationResult. Non-EMV success closes the swiped transaction and asks for
 * user information. The error path completes the reader transaction and forces a disconnect; only
 * after that does it report the error.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.VerificationType;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

public class CardOnlineTransactionResponseHandlerImpl extends BaseOnlineTransactionResponseHandlerImpl {

    private final CardReaderConv cardReader;
    private final TransactionDto transactionDto;
    private final CardTransactionInternalHandler handler;
    /**
     * May be null. The repeat path checks for null before starting a new attempt with it.
     */
    private AbstractCardTransactionExecutionStrategy transactionExecutionStrategy;

    public CardOnlineTransactionResponseHandlerImpl(CardReaderConv cardReader,
                                                    TransactionDto transactionDto,
                                                    TransactionData transactionData,
                                                    CardTransactionInternalHandler handler,
                                                    AbstractCardTransactionExecutionStrategy transactionExecutionStrategy) {
        super(transactionData);
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.handler = handler;
        this.transactionExecutionStrategy = transactionExecutionStrategy;
    }

    /**
     * Fields are saved before the handler sees the result, so the handler reads updated
     * TransactionData. WITH_EXCEPTION skips handler.onResult and reaches only the error path. A
     * DECLINED_BY_HOST result for a non-EMV card fails the middle condition and falls to the final
     * else as an error. REPEAT_ONLY_CONTACT_TRANSACTION sets the contact-only flag on
     * TransactionData before taking the same error path.
     */
    @Override
    public void onResult(TransactionOutputData data) {
        if (data != null && data.getResponse() != null) {
            saveTransactionData(data.getResponse());
        }
        if (data.getResultType() != ResultType.WITH_EXCEPTION) {
            handler.onResult(data);
        }
        // The nested host result may be absent. setVerificationResult then falls back to the
        // top-level response fields.
        PIDataAbstractHostResult pIDataAbstractHostResult = data.getResponse() != null ? data.getResponse().getPIDataAbstractHostResult() : null;
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            successfulStrategy(pIDataAbstractHostResult, data);
        } else if (data.getResultType() == ResultType.DECLINED_BY_HOST && checkNeedVerificationResults()) {
            declinedByHostStrategy(pIDataAbstractHostResult, data);
        } else if (data.getResultType() == ResultType.REPEAT_ONLY_CONTACT_TRANSACTION) {
            transactionData.setOnlyContactOperation(true);
            errorStrategy(pIDataAbstractHostResult, data);
        } else {
            errorStrategy(pIDataAbstractHostResult, data);
        }
    }

    /**
     * The reader transaction is completed with true. Its completion callback forces a disconnect
     * without callbacks, and the error data and error reach the handler only once the reader
     * reports it has disconnected. The host result code and string are null when the result
     * carries no response.
     */
    private void errorStrategy(PIDataAbstractHostResult pIDataAbstractHostResult, TransactionOutputData data) {
        handler.onAppendTransactionDayAndNumberForReversal();
        handler.onIncreaseTransactionNumberAndOperDay();
        cardReader.completeTransaction(true,
                () -> cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout(){
                    @Override
                    public void onCardReaderForceDisconnected() {
                        handler.onTransactionDataReceivedError(transactionData);
                        handler.onError(
                                AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode(),
                                        data.getResponse() != null ? data.getResponse().getHostResultCode() : null,
                                        data.getResponse() != null ? data.getResponse().getHostResultString() : null),
                                new TransactionErrorData(transactionData)
                        );
                    }
                }, null));
    }

    /**
     * For EMV cards, a decline is not reported through onError here. The counters advance, error
     * data goes to the handler, and DECLINE is passed to the reader as the online verification
     * result; no disconnect is requested.
     */
    private void declinedByHostStrategy(PIDataAbstractHostResult pIDataAbstractHostResult, TransactionOutputData data) {
        if (checkNeedVerificationResults()) {
            handler.onAppendTransactionDayAndNumberForReversal();
            handler.onIncreaseTransactionNumberAndOperDay();
            handler.onTransactionDataReceivedError(transactionData);
            setVerificationResult(pIDataAbstractHostResult, data, HostAnswerResultConv.DECLINE);
        } else {
            errorStrategy(pIDataAbstractHostResult, data);
        }
    }

    /**
     * Only the append-for-reversal counter call runs here; the increase call made on the failure
     * paths does not. For a non-EMV card, isSign is true for refunds or when the verification type
     * requires a signature, and isPinRequest is always false.
     */
    private void successfulStrategy(PIDataAbstractHostResult pIDataAbstractHostResult, TransactionOutputData data) {
        handler.onAppendTransactionDayAndNumberForReversal();
        if (checkNeedVerificationResults()) {
            setVerificationResult(pIDataAbstractHostResult, data, HostAnswerResultConv.COMPLETE);
        } else {
            completeSwipedTransaction();
            VerificationType verificationType = transactionDto.getVerificationType();
            handler.onUserInformationRequested(transactionDto.getTransactionType() == TransactionTypeConv.REFUND || verificationType.isSign(), false);
        }
    }

    private void cardTransactionRepeatStrategy(boolean repeatOnlyContactTransaction) {
        if (transactionExecutionStrategy != null) {
            transactionExecutionStrategy.startTransaction(repeatOnlyContactTransaction);
        }
    }

    /**
     * True only for contact or contactless EMV. Any other card method takes the non-verification
     * branches.
     */
    private boolean checkNeedVerificationResults() {
        return transactionDto.getCardMethod() == CardTransTypeConv.CONTACT_EMV || transactionDto.getCardMethod() == CardTransTypeConv.CONTACTLESS_EMV;
    }

    /**
     * The result and host codes are written into TransactionDto first. TLV and auth code come from
     * the nested host result when it exists; otherwise they come from the top-level response,
     * which must then be non-null. The skip-complete flag is copied from TransactionData before
     * the verdict is attached.
     */
    private void setVerificationResult(PIDataAbstractHostResult pIDataAbstractHostResult, TransactionOutputData data, HostAnswerResultConv hostAnswerResult) {
        saveHostAnswer(data);
        VerificationComponentsConv verificationComponents = new VerificationComponentsConv();
        String tlv;
        if (pIDataAbstractHostResult != null) {
            tlv = pIDataAbstractHostResult.getTlv();
        } else {
            tlv = data.getResponse().getTlv();
        }
        verificationComponents.setTlv(tlv);
        verificationComponents.setAuthCode(pIDataAbstractHostResult != null ? pIDataAbstractHostResult.getAuthCode() : data.getResponse().getAuthCode());
        verificationComponents.setSkipCompleteTransaction(transactionData.isSkipCompleteTransaction());
        verificationComponents = setHostStatusVerificationComponents(hostAnswerResult, verificationComponents);
        cardReader.setOnlineVerificationResult(verificationComponents);
    }

    /**
     * Retry notices pass straight to the handler with the attempt number unchanged.
     */
    @Override
    public void onRepeat(int attemptNumber) {
        handler.onRepeat(attemptNumber);
    }

    private VerificationComponentsConv setHostStatusVerificationComponents(HostAnswerResultConv hostAnswerResult, VerificationComponentsConv verificationComponents) {
        verificationComponents.setHostAnswerResult(hostAnswerResult);
        return verificationComponents;
    }

    /**
     * Earlier result values are cleared first. Then the local and host codes and descriptions of
     * this answer are stored.
     */
    private void saveHostAnswer(TransactionOutputData data) {
        transactionDto.clearDataResultAndDescription();
        transactionDto.setResultCode(data.getResultCode());
        transactionDto.setDescriptionResultCode(data.getDescription());
        transactionDto.setResultCodeHost(data.getResultCodeHost());
        transactionDto.setDescriptionResultCodeHost(data.getDescriptionHost());
    }

    /**
     * Does nothing when no reader was supplied.
     */
    private void completeSwipedTransaction() {
        if (cardReader != null) {
            cardReader.completeSwipedTransaction();
        }
    }

}
