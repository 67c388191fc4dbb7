/*
 * Registers a reconciliation with the server. The constructor stores the transaction DTO, and the
 * register method copies login, session, transaction and operational day numbers, the current
 * phone time, the reader type code and the TID array into a ReconciliationRegisterDto. It then
 * posts that DTO through the RetrofitNetworkManager singleton, and a
 * ReconciliationRegisterRequestNetworkCallbackReceiver passes the parsed
 * ReconciliationRegisterResponse to the caller's handler. Reconciliation supports only the
 * register path. The plain transaction request throws, and the status request returns without
 * sending anything.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ReconciliationRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationRegisterRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationRegisterResponse;

public class ReconciliationRequestExecutionStrategy
        implements OnlineRequestExecutionStrategy<ReconciliationInternalHandler, ReconciliationRegisterResponse, InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>> {

    /**
     * Every value in the reconciliation request is read from this DTO when the register method
     * runs, not when the strategy is built.
     */
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public ReconciliationRequestExecutionStrategy(TransactionDto transactionDto,
                                                  TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteTransactionRequest(ReconciliationInternalHandler transactionHandler) {
        // Callers doing a reconciliation must go through
        // createAndExecuteTransactionRegisterRequest; this entry point always throws.
        throw new UnsupportedOperationException("Do not needed for reconciliation!");
    }


    @Override
    public void createAndExecuteTransactionRegisterRequest(final InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>> transactionRegisterHandler,
                                                           TransactionMoneyType transactionMoneyType) {

        ReconciliationRegisterDto reconciliationRegisterDto;

        // The money type argument is not used here, so any TransactionMoneyType gives the same
        // request.
        reconciliationRegisterDto = new ReconciliationRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                // Falls back to reader type code "12" when the reader type is unknown
                .rtp(transactionDto.getCardReaderType() != null && transactionDto.getCardReaderType().getCode() != null
                        ? transactionDto.getCardReaderType().getCode() : "12")
                .TIDArray(transactionDto.getTIDArray())
                .build();

        try {
            // The response reaches the caller only through the receiver that wraps the handler. If
            // building the request throws SerializationException, the stack trace is printed, the
            // method returns normally and the handler gets no callback.
            RetrofitNetworkManager.getInstance().executePostRequest(new ReconciliationRegisterRequest(reconciliationRegisterDto),
                    ReconciliationRegisterResponse.class,
                    new ReconciliationRegisterRequestNetworkCallbackReceiver(transactionRegisterHandler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler transactionStatusInternalCallbackHandler) {

    }
}
