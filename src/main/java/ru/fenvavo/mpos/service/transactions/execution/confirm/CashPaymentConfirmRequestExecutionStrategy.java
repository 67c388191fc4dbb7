/*
 * Sends the confirmation for a cash payment. Optional contact details from the caller are written
 * into the shared TransactionDto. A ConfirmDto is built from that dto and the stored
 * TransactionData with a CASH payment-instrument entry and posted through the
 * RetrofitNetworkManager singleton. The response reaches the caller's handler through a
 * ConfirmResponseHandlerImpl created afresh on each call. Apart from the money type, the request
 * matches the one the Alipay strategy builds.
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

public class CashPaymentConfirmRequestExecutionStrategy implements ConfirmRequestExecutionStrategy<TransactionInternalHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public CashPaymentConfirmRequestExecutionStrategy(TransactionDto transactionDto,
                                                      TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteRequest(TransactionConfirmationDto transactionConfirmationDto,
                                        TransactionInternalHandler transactionHandler) {
        // Without a confirmation, the phone and email already in the dto are sent. With one, both
        // are replaced by its values, nulls included, and stay replaced in the shared dto for
        // later calls.
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
        }

        // Card fields such as pan, rrn and expiry date are still copied from TransactionData,
        // carrying whatever that object holds for this payment. The host flag in PIData is always
        // false.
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
                .piData(new PIData(TransactionMoneyType.CASH, false))
                .build();

        // The caller's handler is attached before posting, so the response handler can forward the
        // result to it.
        ConfirmResponseHandler confirmResponseHandler = new ConfirmResponseHandlerImpl(transactionData);
        confirmResponseHandler.setTransactionInternalHandler(transactionHandler);
        // On a SerializationException the stack trace is printed, and the method returns without
        // calling the handler.
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(new PaymentConfirmRequest(confirmDto), PaymentConfirmResponse.class,
                    new PaymentConfirmRequestNetworkCallbackReceiver(confirmResponseHandler, false));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }
}
