/*
 * Sends the confirmation for a refund. The caller's handler is attached to an injected
 * ConfirmResponseHandler. Contact details and signature from the caller are copied into the shared
 * dto and TransactionData, and a ConfirmDto is assembled. It is posted as a RefundConfirmRequest
 * whose receiver delivers the response to that same injected handler. The payment-instrument type
 * is derived from the dto's interaction type rather than fixed, as it is in the other strategies.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmResponse;

public class RefundConfirmRequestExecutionStrategy<T extends TransactionInternalHandler> implements ConfirmRequestExecutionStrategy<T> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Supplied by the caller and kept for the life of the strategy; each call sets its transaction
     * handler again before posting.
     */
    private final ConfirmResponseHandler confirmResponseHandler;

    public RefundConfirmRequestExecutionStrategy(TransactionDto transactionDto,
                                                 TransactionData transactionData,
                                                 ConfirmResponseHandler confirmResponseHandler) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.confirmResponseHandler = confirmResponseHandler;
    }

    @Override
    public void createAndExecuteRequest(TransactionConfirmationDto transactionConfirmationDto,
                                        T transactionHandler) {
        // The handler is attached as the very first step, so it is already in place when the
        // receiver built below is given confirmResponseHandler.
        confirmResponseHandler.setTransactionInternalHandler(transactionHandler);
        // Unlike the card strategy, the signature is copied whenever a confirmation is given,
        // whatever the verification type, and it is written to both the dto and TransactionData.
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
            transactionDto.setSignature(transactionConfirmationDto.getSignature());
            transactionData.setSignature(transactionConfirmationDto.getSignature());
        }

        // The money type is looked up by the name of the dto's interaction-type constant; for
        // example, a constant named CARD would reach getEnumCode as the string "CARD". The host
        // flag is false whenever the dto has no card reader. No cardEntryType or pinEntered is
        // sent here.
        ConfirmDto confirmDto = new ConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .phone(transactionDto.getPhone())
                .email(transactionDto.getEmail())
                .signature(transactionDto.getSignature())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .cardHolderName(transactionData.getCardHolderName())
                .expiryDate(transactionData.getCardExpiryDate())
                .rrn(transactionData.getRrn())
                .pan(transactionData.getCardNumber())
                .receiptNumber(transactionData.getReceiptNumber())
                .authorizationCode(transactionData.getAuthorizationCode())
                .terminalId(transactionData.getTerminalId())
                .serialNumber(transactionDto.getSerialNumber())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .piData(new PIData(
                        TransactionMoneyType.getEnumCode(transactionDto.getTransactionMoneyInteractionType().name()),
                        transactionDto.getCardReader() != null && transactionDto.getCardReader().isHostReader()))
                .build();

        // The receiver gets the injected response handler. A SerializationException only prints
        // its stack trace.
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(new RefundConfirmRequest(confirmDto), RefundConfirmResponse.class,
                    new RefundConfirmRequestNetworkCallbackReceiver(confirmResponseHandler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }
}
