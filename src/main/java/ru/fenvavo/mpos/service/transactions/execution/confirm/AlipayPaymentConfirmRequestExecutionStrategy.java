/*
 * Sends the confirmation for an Alipay payment. Contact details from the caller are merged into
 * the shared TransactionDto. A ConfirmDto is then assembled from that dto and the stored
 * TransactionData and posted through the RetrofitNetworkManager singleton. The server response is
 * routed to a ConfirmResponseHandlerImpl, which is given the caller's handler before the request
 * starts. Each call builds a fresh request and response handler.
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
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmResponse;

public class AlipayPaymentConfirmRequestExecutionStrategy implements ConfirmRequestExecutionStrategy<TransactionInternalHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public AlipayPaymentConfirmRequestExecutionStrategy(TransactionDto transactionDto,
                                                        TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteRequest(TransactionConfirmationDto transactionConfirmationDto,
                                        TransactionInternalHandler transactionHandler) {
        // With a null confirmation, the phone and email already stored in the dto are sent. A
        // non-null one passes both of its values, nulls included, to the dto setters, and the
        // shared dto keeps them for later calls.
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
        }

        // Card fields are copied from TransactionData as they stand. cardMethod is sent as the
        // method's code, or null when the dto has no card method.
        ConfirmDto confirmDto = new ConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .phone(transactionDto.getPhone())
                .email(transactionDto.getEmail())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .cardHolderName(transactionData.getCardHolderName())
                .expiryDate(transactionData.getCardExpiryDate())
                .rrn(transactionData.getRrn())
                .pan(transactionData.getCardNumber())
                .receiptNumber(transactionData.getReceiptNumber())
                .authorizationCode(transactionData.getAuthorizationCode())
                .terminalId(transactionData.getTerminalId())
                .piData(new PIData(TransactionMoneyType.ALIPAY, false))
                .build();

        // The handler is attached before the request is posted, so the response handler has
        // somewhere to forward the result when the callback arrives.
        ConfirmResponseHandler confirmResponseHandler = new ConfirmResponseHandlerImpl(transactionData);
        confirmResponseHandler.setTransactionInternalHandler(transactionHandler);
        // The receiver's flag is false here, whereas the card strategy passes the reader's host
        // flag. A SerializationException only prints its stack trace, and the method returns
        // normally.
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(new PaymentConfirmRequest(confirmDto), PaymentConfirmResponse.class,
                    new PaymentConfirmRequestNetworkCallbackReceiver(confirmResponseHandler, false));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }
}
