/*
 * Sends an e-commerce payment's email address, QR code and payment URL as a SendEcomEmailRequest
 * rather than posting a ConfirmDto. The confirmation is remembered in a field between calls. The
 * response is parsed as a PaymentConfirmResponse and handled by a ConfirmResponseHandlerImpl, as
 * the other payment confirmations are.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.SendEcomEmailDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmResponse;
import ru.fenvavo.mpos.service.transactions.network.SendEcomEmailRequest;

public class EcomPaymentConfirmRequestExecutionStrategy implements ConfirmRequestExecutionStrategy<TransactionInternalHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Holds the last non-null confirmation passed in, so a later call with null reuses it.
     */
    private TransactionConfirmationDto transactionConfirmationDto = null;

    public EcomPaymentConfirmRequestExecutionStrategy(TransactionDto transactionDto,
                                                      TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteRequest(TransactionConfirmationDto transactionConfirmationDto,
                                        TransactionInternalHandler transactionHandler) {
        // A null argument does not clear the remembered confirmation, so a repeated call sends the
        // same email, QR code and URL again.
        if (transactionConfirmationDto != null) {
            this.transactionConfirmationDto = transactionConfirmationDto;
        }

        // Only login and session come from the dto. Email, QR code and payment URL all come from
        // the remembered confirmation, and no phone, number or card data is sent.
        SendEcomEmailDto sendEcomEmailDto = new SendEcomEmailDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .email(this.transactionConfirmationDto.getEmail())
                .qrCode(this.transactionConfirmationDto.getQrCode())
                .paymentUrl(this.transactionConfirmationDto.getPaymentUrl())
                .build();

        // The email request uses the same response handler and callback receiver types as the cash
        // and Alipay confirmations, with the receiver's flag set to false.
        ConfirmResponseHandler confirmResponseHandler = new ConfirmResponseHandlerImpl(transactionData);
        confirmResponseHandler.setTransactionInternalHandler(transactionHandler);
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(new SendEcomEmailRequest(sendEcomEmailDto), PaymentConfirmResponse.class,
                    new PaymentConfirmRequestNetworkCallbackReceiver(confirmResponseHandler, false));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }
}
