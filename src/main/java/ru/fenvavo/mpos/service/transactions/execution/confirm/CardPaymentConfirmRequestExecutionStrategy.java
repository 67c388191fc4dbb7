/*
 * Sends the confirmation for a card payment. It merges the caller's contact details, and for
 * signature verification the signature, into the shared TransactionDto and TransactionData. It
 * then builds a ConfirmDto with card, verification, host and receipt fields and posts it through
 * the RetrofitNetworkManager singleton. The response goes to a
 * ConfirmResponseInCardTransactionHandlerImpl, which also holds the card reader, and from there to
 * the caller's CardTransactionInternalHandler. The reader's isHostReader() value is used both in
 * the payment-instrument data and in the callback receiver.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseInCardTransactionHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmResponse;

public class CardPaymentConfirmRequestExecutionStrategy implements ConfirmRequestExecutionStrategy<CardTransactionInternalHandler> {

    private final CardReaderConv cardReader;
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public CardPaymentConfirmRequestExecutionStrategy(CardReaderConv cardReader,
                                                      TransactionDto transactionDto,
                                                      TransactionData transactionData) {
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteRequest(TransactionConfirmationDto transactionConfirmationDto,
                                        CardTransactionInternalHandler transactionHandler) {
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
            // The signature is copied only when the verification type is signature. It is written
            // to the dto, which feeds the request, and to TransactionData, which the response
            // handler holds. With any other verification type, a signature already in the dto is
            // left as it is.
            if (transactionDto.getVerificationType().isSign()) {
                transactionDto.setSignature(transactionConfirmationDto.getSignature());
                transactionData.setSignature(transactionConfirmationDto.getSignature());
            }
        }

        // The card method is sent twice: cardMethod gets its code, or null, while cardEntryType
        // gets the method object itself. pinEntered is read from the verification type, and
        // hostResponseCode and terminalReceipt come from TransactionData.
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
                .cardEntryType(transactionDto.getCardMethod())
                .pinEntered(transactionDto.getVerificationType().isPinEntered())
                .piData(new PIData(TransactionMoneyType.CARD, cardReader.isHostReader()))
                .serialNumber(transactionDto.getSerialNumber())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .build();

        // Unlike the cash and Alipay strategies, the response handler is built with the card
        // reader as well as the data. The caller's handler is attached to it before anything is
        // posted.
        ConfirmResponseHandler confirmResponseHandler =
                new ConfirmResponseInCardTransactionHandlerImpl(cardReader, transactionData);
        confirmResponseHandler.setTransactionInternalHandler(transactionHandler);
        // The receiver gets the same isHostReader() value as PIData. A SerializationException only
        // prints its stack trace.
        try {
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new PaymentConfirmRequest(confirmDto), PaymentConfirmResponse.class,
                            new PaymentConfirmRequestNetworkCallbackReceiver(confirmResponseHandler, cardReader.isHostReader()));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }
}
