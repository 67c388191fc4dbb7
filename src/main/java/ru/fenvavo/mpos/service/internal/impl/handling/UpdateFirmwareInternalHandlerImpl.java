/*
 * Bridges internal transaction callbacks for a firmware update to an UpdateFirmwareFlowHandler and
 * records each server response for an external application. Register, transaction and confirm
 * results are each wrapped into an ExtAppTransactionResponseDto, stamped with the reader type code
 * and saved reader name from the shared TransactionDto, and stored through
 * ExternalApplicationService under UPDATE_FIRMWARE. The confirm result is stored as the COMPLETE
 * step and the others as PROCESS. Register and confirm results are also passed to the session
 * prolongation proxy, then mapped by result type to a status change, completion, a final error or
 * a retryable error. Progress callbacks become TransactionExecutionStatus updates.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.handling.transactions.UpdateFirmwareFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.UpdateFirmwareInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.network.UpdateFirmwareConfirmResponse;

public class UpdateFirmwareInternalHandlerImpl implements UpdateFirmwareInternalHandler{
    private final UpdateFirmwareFlowHandler updateFirmwareFlowHandler;
    /**
     * Passed to every save of server information, and gives access to the counters holder updated
     * in onTransactionDataReceived.
     */
    private final DynamicDataHolder dynamicDataHolder;
    private final SessionExpiringController sessionExpiringController;

    private final ExternalApplicationService externalApplicationService;
    /**
     * Supplies the reader type and name for every saved response, and the transaction number and
     * operational day copied in onTransactionDataReceived.
     */
    private final TransactionDto transactionDto;


    public UpdateFirmwareInternalHandlerImpl(UpdateFirmwareFlowHandler updateFirmwareFlowHandler,
                                            DynamicDataHolder dynamicDataHolder,
                                            SessionExpiringController sessionExpiringController,
                                            ExternalApplicationService externalApplicationService,
                                            TransactionDto transactionDto)

    {
        this.updateFirmwareFlowHandler = updateFirmwareFlowHandler;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onResult(RegisterTransactionOutputData data) {
        // The result string is taken only when a response exists, and the reader type code only
        // when a reader type is set; otherwise null is stored in its place.
        ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(
                data.getResultCode(), data.getResponse() != null ? data.getResponse().getResultString() : null)
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        externalApplicationService.saveServerInformationForExternalApplication(
                extAppTransactionResponseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.UPDATE_FIRMWARE,
                ProcessStep.PROCESS);

        // The session proxy receives the result before the flow handler is told the outcome.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);

        // SUCCESSFUL does not complete the flow; it only moves the status to WORKING_WITH_HOST.
        // WITH_ERROR ends the flow with a final error that carries a TransactionErrorData built
        // from null. Any other result type, including null, becomes a retryable error built from
        // the server description and result code.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WORKING_WITH_HOST);
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            updateFirmwareFlowHandler.onError(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()), new TransactionErrorData(null));
        } else {
            updateFirmwareFlowHandler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()));
        }

    }

    /**
     * Only records the host response; neither the session proxy nor the flow handler is called, so
     * flow progress for this step comes from other callbacks.
     */
    @Override
    public void onResult(TransactionOutputData data) {
        ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(
                data.getResultCode(),
                data.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        externalApplicationService.saveServerInformationForExternalApplication(
                extAppTransactionResponseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.UPDATE_FIRMWARE,
                ProcessStep.PROCESS);
    }

    @Override
    public void onResult(ConfirmOutputData data) {
        ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(
                data.getResultCode(),
                data.getResponse() != null ? data.getResponse().getResultString() : null)
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        // Stored as ProcessStep.COMPLETE, unlike the register and transaction results, which use
        // PROCESS.
        externalApplicationService.saveServerInformationForExternalApplication(
                extAppTransactionResponseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.UPDATE_FIRMWARE,
                ProcessStep.COMPLETE);



        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);

        // On success the flow is completed directly; the two error branches build errors the same
        // way as the register result.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            UpdateFirmwareConfirmResponse response = (UpdateFirmwareConfirmResponse)data.getResponse();
            updateFirmwareFlowHandler.onTransactionCompleted();
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            updateFirmwareFlowHandler.onError(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()), new TransactionErrorData(null));
        } else {
            updateFirmwareFlowHandler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()));
        }
    }

    @Override
    public void onTransactionStarted() {
        updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData errorData) {
        // Errors from lower layers are passed to the flow handler unchanged.
        updateFirmwareFlowHandler.onError(errorHandler, errorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        updateFirmwareFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }


    /**
     * An online request produces no status change for a firmware update.
     */
    @Override
    public void onSendOnlineRequest() {

    }

    @Override
    public void onSendConfirmRequest() {
        updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onSendRegisterRequest() {
        updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onUserInformationRequested(boolean signNeeded, boolean commandSkipRequested) {

    }


    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

    }

    /**
     * Numbers from the shared TransactionDto override those in the received data only when they
     * are present, so a null in the DTO leaves the received value untouched. The counters holder
     * then records its current transaction number as the last successful one before the flow
     * handler sees the data.
     */
    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        updateFirmwareFlowHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        updateFirmwareFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onConfigurationCompleted() {

    }

    /**
     * Success is handled exactly like completion, so the flow handler receives
     * onTransactionCompleted.
     */
    @Override
    public void onSuccess() {
        onTransactionCompleted();
    }

    @Override
    public void onRepeat(int attemptNumber) {
        updateFirmwareFlowHandler.onRepeat(attemptNumber);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {

    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {

    }


}
