/*
 * Sends the confirmation (continue) request that follows a reversal. It first merges the optional
 * contact details into the shared transaction DTO, then builds a ConfirmDto from that DTO. It
 * posts the ConfirmDto through the singleton network manager, with a callback receiver that passes
 * the response to a handler bound to the transaction data and to the caller's handler.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.ReversalContinueRequest;
import ru.fenvavo.mpos.service.transactions.network.ReversalContinueRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.ReversalContinueResponse;

/**
 * Each instance is bound to one transaction's DTO and data, and every call to
 * createAndExecuteRequest sends a new request.
 */
public class ReversalConfirmRequestExecutionStrategy implements ConfirmRequestExecutionStrategy<TransactionInternalHandler> {

    /**
     * The same instance is handed to the other strategies built for this transaction, and this
     * class writes phone and email into it.
     */
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public ReversalConfirmRequestExecutionStrategy(TransactionDto transactionDto,
                                                   TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    /**
     * The outcome is not returned; it reaches the caller only through the callback receiver and
     * the response handler wired to transactionHandler.
     */
    @Override
    public void createAndExecuteRequest(
            TransactionConfirmationDto transactionConfirmationDto,
            TransactionInternalHandler transactionHandler
    ) {
        // A null confirmation keeps the phone and email already on the DTO, while a non-null one
        // overwrites both, even with null values it carries.
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
        }

        // Built after the merge so the request carries the updated contacts; getCardMethod() must
        // be non-null or getCode() throws a NullPointerException.
        ConfirmDto data = new ConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .phone(transactionDto.getPhone())
                .email(transactionDto.getEmail())
                .cardMethod(transactionDto.getCardMethod().getCode())
                .build();

        // A fresh handler per call is linked to the caller's handler before the request is sent,
        // so the callback can report through it.
        ConfirmResponseHandler confirmResponseHandler = new ConfirmResponseHandlerImpl(transactionData);
        confirmResponseHandler.setTransactionInternalHandler(transactionHandler);
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new ReversalContinueRequest(data),
                    ReversalContinueResponse.class,
                    new ReversalContinueRequestNetworkCallbackReceiver(confirmResponseHandler)
            );
        } catch (SerializationException e) {
            // The exception is only printed and the method returns normally, so the caller gets no
            // signal from this path.
            e.printStackTrace();
        }
    }
}
