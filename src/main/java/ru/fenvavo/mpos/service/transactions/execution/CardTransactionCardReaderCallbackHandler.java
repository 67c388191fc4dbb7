/*
 * Takes card reader callbacks during a card transaction and copies their results into a shared
 * TransactionDto and TransactionData, then passes control to the execution strategy or the
 * internal handler. Card data arrives through onReceiveCardData and onRequiredOnlineVerification
 * and is copied into both objects. The strategy then parses it, or it is converted and given to
 * the handler, and confirmOnlineVerification triggers either the online send or a full reversal.
 * onCompleteTransaction decides whether the reader must complete, and possibly disconnect, before
 * the outcome is reported. onTransactionWithHostCompleted records host results, updates
 * LastTransactionHolder and sends status or error requests through the strategy.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.List;

import ru.fenvavo.mpos.service.commons.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.network.request.enums.ErrorStatus;
import ru.fenvavo.mpos.service.transactions.data.LastReversalData;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.ReversalStep;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.VerificationType;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.util.OnlineCardDataFiller;
import ru.fenvavo.mpos.service.transactions.util.TransactionVerificationTypeDetermination;

import timber.log.Timber;

/**
 * Keeps no state of its own beyond the references passed to the constructor; every callback writes
 * into the TransactionDto and TransactionData objects that the strategy and handler also hold.
 */
public class CardTransactionCardReaderCallbackHandler implements CardReaderResponseExternalHandlerConv {

    private final TransactionData transactionData;
    private final TransactionDto transactionDto;
    private final CardTransactionExecutionStrategy<CardTransactionInternalHandler> transactionExecutionStrategy;
    private final CardReaderConv cardReader;
    private final CardTransactionInternalHandler handler;
    /**
     * A host completion with this result code goes to the reconciliation path in
     * onTransactionWithHostCompleted instead of the generic host error path.
     */
    private static final int RECONCILIATION_REQUIRED_RESULT_CODE = 4134;

    /**
     * Stores the given references as they are, so changes made by the callbacks are visible to the
     * caller's strategy and handler. onCompleteTransaction checks cardReader for null before using
     * it.
     */
    public CardTransactionCardReaderCallbackHandler(final CardTransactionExecutionStrategy<CardTransactionInternalHandler> transactionExecutionStrategy,
                                                    final CardTransactionInternalHandler handler,
                                                    final TransactionDto transactionDto,
                                                    final CardReaderConv cardReader,
                                                    final TransactionData transactionData) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
        this.handler = handler;
        this.transactionDto = transactionDto;
        this.cardReader = cardReader;
        this.transactionData = transactionData;
    }

    @Override
    public void onReceiveCardData(final CardDataConv cardData) {
        handler.onReceiveCardDataForParsing();

        transactionDto.setFallback(cardData.getFallback());
        transactionDto.setEncryptedTrack2Data(cardData.getEncryptData());
        transactionDto.setDiscretionaryData(cardData.getDiscretionaryData());
        // A null track length gives 0. Otherwise the string is parsed, for example "37" becomes
        // 37, and text that is not a number throws NumberFormatException.
        transactionDto.setTrackLength(cardData.getTrackLen() != null ? Integer.parseInt(cardData.getTrackLen()) : 0);
        //сохраняем ТЛВ
        transactionDto.setTlv(cardData.getTlv());
        transactionDto.setTerminalCapabilities(cardData.getTerminalCapabilities());
        transactionDto.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionDto.setTransactionStatusInformation(cardData.getTransactionStatusInformation());
        transactionDto.setKeySerialNumber(cardData.getKsn());
        transactionDto.setPinKsn(cardData.getPinKsn());
        transactionDto.setCardMethod(cardData.getCardType());
        //детальное сохранение
        transactionData.setTerminalCapabilities(cardData.getTerminalCapabilities());
        transactionData.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionData.setTransactionStatusInformation(cardData.getTransactionStatusInformation());
        transactionData.setApplicationId(cardData.getApplicationID());
        transactionData.setApplicationLabel(cardData.getApplicationLabel());
        // getCardFormat() is dereferenced without a check, so the card data must carry a card
        // format here.
        transactionData.setCardPaymentSystemType(cardData.getCardFormat().getCode());
        transactionData.setCardExpiryDate(cardData.getCardExpireDate());
        transactionData.setCardHolderName(cardData.getCardHolder());
        transactionData.setCardNumber(cardData.getCardNumber());
        transactionData.setTerminalId(cardData.getTerminalID());
        transactionData.setCardMethod(cardData.getCardType());

        // Must stay last, because the strategy receives the same DTO that the lines above have
        // just filled.
        transactionExecutionStrategy.parseCardReaderData(cardReader, cardData, transactionDto, handler);
    }

    @Override
    public void onRequiredOnlineVerification(final CardDataConv cardData, final boolean isCVMNotSpecified) {
        Timber.d("onRequiredOnlineVerification");
        transactionDto.setPinBlock(cardData.getPinData());
        transactionDto.setSign(cardData.getSignature());
        // The verification type comes from whether a PIN was entered and from the signature. The
        // same determination is stored on both the DTO and TransactionData so both carry it.
        transactionDto.setVerificationType(TransactionVerificationTypeDetermination.determinate(cardData.getPinEntered(), cardData.getSignature()));
        transactionData.setVerificationType(TransactionVerificationTypeDetermination.determinate(cardData.getPinEntered(), cardData.getSignature()));
        transactionDto.setTlv(cardData.getTlv());
        transactionDto.setTerminalCapabilities(cardData.getTerminalCapabilities());
        transactionDto.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionDto.setTransactionStatusInformation(cardData.getTransactionStatusInformation());
        transactionDto.setPinKsn(cardData.getPinKsn());

        transactionData.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionData.setTransactionStatusInformation(cardData.getTransactionStatusInformation());

        // Converts the fully updated DTO and passes isCVMNotSpecified through unchanged, so the
        // handler decides how to proceed with the online verification.
        handler.onReceiveCardData(new OnlineCardDataFiller().convert(transactionDto), isCVMNotSpecified);
    }

    @Override
    public void confirmOnlineVerification() {
        // Only a CANCEL run under the payment strategy is turned into a full reversal request. Any
        // other type, or a CANCEL under another strategy, takes the normal online send.
        if(transactionExecutionStrategy instanceof CardPaymentTransactionExecutionStrategy &&
                transactionData.getTransactionType() == TransactionTypeConv.CANCEL){
            transactionExecutionStrategy.sendTransactionReversalRequest(RevertMode.FULL);
        }else {
            transactionExecutionStrategy.sendOnline();
        }
    }

    @Override
    public void onCompleteTransaction(final CompleteTypeConv completeType,
                                      final CompleteActionConv completeAction,
                                      final String problemType) {

        // True only for a DECLINE with REVERSAL_REQUIRED or REVERSAL_AND_CAPTURE_REQUIRED. For
        // example, a DECLINE with CAPTURE_REQUIRED, or any COMPLETE, gives false.
        final boolean needReversalFlag =
                ((completeType == CompleteTypeConv.DECLINE) && (completeAction == CompleteActionConv.REVERSAL_REQUIRED || completeAction == CompleteActionConv.REVERSAL_AND_CAPTURE_REQUIRED));

        // Reports the outcome to the handler. COMPLETE asks for user information and DECLINE
        // builds and sends an error. Any other complete type reports nothing. Depending on the
        // branch below, it runs either directly or after the reader finishes.
        final ForceDisconnectCallbackConv forceDisconnectCallback = new ForceDisconnectCallbackWithAutoTimeout() {

            @Override
            public void onCardReaderForceDisconnected() {
                if (completeType == CompleteTypeConv.COMPLETE) { //operation success

                    // The first flag is true for a refund or when the verification type is a
                    // signature. For a REFUND the verification type is not read, because of
                    // short-circuit evaluation.
                    handler.onUserInformationRequested(
                            transactionDto.getTransactionType() == TransactionTypeConv.REFUND || transactionDto.getVerificationType().isSign(),
                            false);

                } else if (completeType == CompleteTypeConv.DECLINE) { //operation declined

                    AllError error;
                    // Both reversal actions also mark the DTO for auto reversal. CAPTURE_REQUIRED
                    // and any unlisted action do not.
                    switch (completeAction) {
                        case CAPTURE_REQUIRED:
                            error = AllError.DECLINE_CAPTURE;
                            break;
                        case REVERSAL_REQUIRED:
                            error = AllError.DECLINE_REVERSAL;
                            transactionDto.setAutoReversal(true);
                            break;
                        case REVERSAL_AND_CAPTURE_REQUIRED:
                            error = AllError.DECLINE_REVERSAL_CAPTURE;
                            transactionDto.setAutoReversal(true);
                            break;
                        default:
                            error = AllError.DECLINE_NO_REQUIRES;
                            break;
                    }
                    // Copies the host and server codes and descriptions onto the error before the
                    // next call clears the DTO's result data.
                    error.setHostResultCode(transactionDto.getResultCodeHost());
                    error.setHostDescription(transactionDto.getDescriptionResultCodeHost());
                    error.setServerCode(transactionDto.getResultCode());
                    error.setServerDescription(transactionDto.getDescriptionResultCode());
                    transactionDto.clearDataResultAndDescription();
                    handler.onError(error, new TransactionErrorData(transactionData));
                }
            }
        };

        // Both CANCEL and REVERSAL_OF_LAST count as reversal operations here.
        final boolean isOperationReversal = transactionData.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST ||
                transactionData.getTransactionType() == TransactionTypeConv.CANCEL;
        // A null cardReader makes both flags false, which sends control to the final else branch.
        final boolean isSupportedReversal = cardReader != null && cardReader.isSupportReversal();
        final boolean isCardReaderConnected = cardReader != null && cardReader.isConnected();

        // Example: a CANCEL on a connected reader that supports reversal completes with false and
        // then disconnects, and the callback reports after the disconnect. A declined PAYMENT that
        // needs reversal on a connected reader completes with false and then calls the callback
        // directly, without disconnecting. Every other case reports at once, without touching the
        // reader.
        if ((needReversalFlag || isSupportedReversal) && isOperationReversal && isCardReaderConnected) {
            cardReader.completeTransaction(false, () -> {
                cardReader.disconnectWithOutCallBacks(forceDisconnectCallback, null);
            });
        } else if (needReversalFlag && !isOperationReversal && isCardReaderConnected) {
            cardReader.completeTransaction(false, () -> forceDisconnectCallback.onCardReaderForceDisconnected());
        } else {
            forceDisconnectCallback.onCardReaderForceDisconnected();
        }
    }

    @Override
    public void onTransactionWithHostCompleted(final TransactionCompletionDataConv transactionCompletionData) {
        // A result code of 0 is success. REVERSAL_OF_LAST and every other type are handled
        // separately, and any nonzero code goes to the error branch.
        if (transactionCompletionData.getResultCode() == 0) {
            if (transactionData.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST) {
                final int operationalDayNumber = transactionDto.getOperationalDayNumber();
                final int transactionNumber = transactionDto.getTransactionNumber();
                final Boolean externalReversalOfLastOperation = transactionData.getExternalReversalOfLastOperation();
                // A null external-reversal flag is treated as false. In that case the DTO's
                // current day and transaction numbers become the originals for the reversal, and
                // the terminal id is taken from the host data.
                if(externalReversalOfLastOperation == null || !externalReversalOfLastOperation){
                    transactionDto.setOriginalOperationalDayNumber(operationalDayNumber);
                    transactionDto.setOriginalTransactionNumber(transactionNumber);
                    transactionData.setTerminalId(transactionCompletionData.getTerminalNumber());
                }

                transactionDto.setStatus(ErrorStatus.OK.getCode());
                // Half-host readers skip saving the last transaction. Otherwise the saved record
                // is built from DTO values, and the reversal data is marked with step SECOND
                // before the full reversal request is sent.
                if (!cardReader.isHalfHostReader()) {
                    SavedLastTransactionData savedLastTransactionData =
                            new SavedLastTransactionData(
                                    transactionDto.getCardNumber(),
                                    transactionDto.getTransactionAmount(),
                                    transactionDto.getOperationalDayNumber(),
                                    transactionDto.getTransactionNumber(),
                                    transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT
                            );
                    LastTransactionHolder.getInstance().setLastTransaction(savedLastTransactionData);
                    LastTransactionHolder.getInstance().setLastReversalData(new LastReversalData().setReversalStep(ReversalStep.SECOND));
                }
                transactionExecutionStrategy.sendTransactionReversalRequest(RevertMode.FULL);

            } else {
                // Only reached when the result code is 0, so this always stores "0".
                transactionData.setHostResultCode("" + transactionCompletionData.getResultCode());
                transactionData.setAuthorizationCode(transactionCompletionData.getAuthorizationCode());
                transactionData.setRrn(transactionCompletionData.getRrn());
                transactionData.setCardNumber(transactionCompletionData.getMaskedCardNumber());
                transactionData.setCardExpiryDate(transactionCompletionData.getCardExpiryDate());
                transactionData.setTransactionDate(transactionCompletionData.getOperationDateTime());
                transactionData.setTerminalId(transactionCompletionData.getTerminalNumber());
                transactionData.setCardPaymentSystemType(transactionCompletionData.getPaymentSystemName());
                transactionData.setReceiptNumber(transactionCompletionData.getTransactionNumber());
                transactionData.setTerminalReceipt(transactionCompletionData.getReceipt());
                transactionData.setCardHolderName(transactionCompletionData.getCardHolderName());

                // The DTO's card number and entry method are replaced with the host's masked
                // number and entry type, which overrides what onReceiveCardData stored.
                transactionDto.setCardMethod(transactionCompletionData.getCardEntryType());
                transactionDto.setCardNumber(transactionCompletionData.getMaskedCardNumber());
                transactionDto.setStatus(ErrorStatus.OK.getCode());

                final VerificationType verificationType =
                        TransactionVerificationTypeDetermination.determinate(transactionCompletionData.isPinEntered(),
                                transactionCompletionData.isSign());
                transactionDto.setVerificationType(verificationType);
                transactionData.setVerificationType(verificationType);

                // Here the saved record is built from TransactionData instead of the DTO. A
                // PAYMENT gets fresh LastReversalData, and any other type passes null.
                if (!cardReader.isHalfHostReader()) {
                    SavedLastTransactionData savedLastTransactionData =
                            new SavedLastTransactionData(
                                    transactionData.getCardNumber(),
                                    Long.valueOf(transactionData.getTransactionAmount()),
                                    transactionData.getOperationalDayNumber(),
                                    transactionData.getTransactionNumber(),
                                    transactionData.getTransactionType() == TransactionTypeConv.PAYMENT
                            );
                    LastTransactionHolder.getInstance().setLastTransaction(savedLastTransactionData);
                    LastTransactionHolder.getInstance().setLastReversalData(transactionData.getTransactionType() == TransactionTypeConv.PAYMENT ? new LastReversalData() : null);
                }

                // Runs after all host values are recorded, so the status request carries them.
                transactionExecutionStrategy.sendStatusRequest();
            }
        } else {
            // Keeps the host terminal number even when the operation failed.
            if(transactionCompletionData != null && transactionCompletionData.getTerminalNumber() != null) transactionData.setTerminalId(transactionCompletionData.getTerminalNumber());
            // The handler hears about reconciliation before the host error status is sent. In the
            // branches below the status is sent first and the error is reported after it.
            if (transactionCompletionData.getResultCode() == RECONCILIATION_REQUIRED_RESULT_CODE) {
                handler.onReconciliationRequired();
                sendStatusErrorIsHost(ErrorStatus.HOST_ERROR);
            } else {
                // A non-empty error message always gives HOST_ERROR. When isV1B18 is true, the
                // message and the result code are passed separately. Otherwise they are joined, so
                // code 5 with message "ERR" becomes "5, ERR" and the code argument is null.
                if (transactionCompletionData.getErrorMessage() != null && transactionCompletionData.getErrorMessage().length() > 0) {
                    if (VirtualDeviceUtils.isV1B18()) {
                        sendStatusErrorIsHost(ErrorStatus.HOST_ERROR);
                        handler.onError(
                                AllError.getErrorHandlerHostReader(
                                        transactionCompletionData.getErrorMessage(),
                                        Integer.toString(transactionCompletionData.getResultCode()),
                                        transactionCompletionData.getHostResultCode()
                                ),
                                new TransactionErrorData(transactionData)
                        );
                    } else {
                        sendStatusErrorIsHost(ErrorStatus.HOST_ERROR);
                        handler.onError(
                                AllError.getErrorHandlerHostReader(
                                        transactionCompletionData.getResultCode() + ", " + transactionCompletionData.getErrorMessage(),
                                        null,
                                        transactionCompletionData.getHostResultCode()
                                ),
                                new TransactionErrorData(transactionData)
                        );
                    }
                } else {
                    // A null or empty message is treated as a reader failure. The error still
                    // carries the message and the result code as a string.
                    sendStatusErrorIsHost(ErrorStatus.READER_ERROR);
                    handler.onError(
                            AllError.getErrorHandlerHostReader(
                                    transactionCompletionData.getErrorMessage(),
                                    Integer.toString(transactionCompletionData.getResultCode()),
                                    transactionCompletionData.getHostResultCode()
                            ),
                            new TransactionErrorData(transactionData)
                    );
                }
            }
        }
    }

    @Override
    public void onRequiredApplicationSelection(final List<ApplicationIdConv> applications) {
        // Passes the list unchanged, leaving application choice and the reply to the reader to the
        // handler.
        handler.onRequiredApplicationSelection(applications);
    }

    @Override
    public void onRequiredHostAddress() {
        handler.onRequiredHostAddress();
    }

    /**
     * Returns whichever card number was stored last: the raw number from onReceiveCardData, or the
     * masked number after a successful non-reversal host completion.
     */
    public String getPanOnlineCard()
    {
        return transactionData.getCardNumber();
    }

    public TransactionTypeConv getTransactionType()
    {
        return transactionData.getTransactionType();
    }

    /**
     * Sets the status code on the DTO before the strategy's error send, so that send can read the
     * code from the DTO.
     */
    private void sendStatusError(final ErrorStatus errorStatus) {
        transactionDto.setStatus(errorStatus.getCode());
        transactionExecutionStrategy.sendStatusError();
    }

    /**
     * Only card reader types that report isHost send a status. For other readers this does
     * nothing, and only the handler's error report remains.
     */
    private void sendStatusErrorIsHost(final ErrorStatus errorStatus) {
        if (transactionDto.getCardReaderType().isHost()) {
            sendStatusError(errorStatus);
        }
    }
}
