/*
 * Sends the confirmation for a reconciliation. A ReconciliationConfirmDto is built from the dto's
 * session, numbering and status plus the host result code, terminal id and terminal receipt from
 * TransactionData, then posted through the RetrofitNetworkManager singleton. Unlike the payment
 * strategies, the class is generic over any ConfirmInternalHandler. It passes that handler
 * straight to the callback receiver, with no ConfirmResponseHandler in between.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ReconciliationConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.ConfirmInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationConfirmResponse;

public class ReconciliationConfirmRequestExecutionStrategy<T extends ConfirmInternalHandler> implements ConfirmRequestExecutionStrategy<T> {

    /**
     * Both objects are only read by this class, never written.
     */
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public ReconciliationConfirmRequestExecutionStrategy(TransactionDto transactionDto,
                                                         TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteRequest(TransactionConfirmationDto transactionConfirmationDto,
                                        T transactionHandler) {
        // The confirmation argument is never read, so no phone, email or signature is sent and the
        // shared dto is left unchanged. The status is whatever the dto holds at call time.
        ReconciliationConfirmDto reconciliationConfirmDto = new ReconciliationConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalId(transactionData.getTerminalId())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .status(transactionDto.getStatus())
                .build();

        // The caller's handler goes directly into the receiver. A SerializationException only
        // prints its stack trace.
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(new ReconciliationConfirmRequest(reconciliationConfirmDto),
                    ReconciliationConfirmResponse.class, new ReconciliationConfirmRequestNetworkCallbackReceiver(transactionHandler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }
}
