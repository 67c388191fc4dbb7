/*
 * Registers an Alipay refund with the server. Values from the TransactionDto are copied into a
 * CardRefundRegisterDto, marked as an Alipay QR-code operation and posted through the
 * RetrofitNetworkManager singleton. The reply is parsed as a RegisterTransactionResponse and
 * passed to the caller's TransactionRegisterInternalCallbackHandler through
 * RegisterTransactionRequestNetworkCallbackReceiver, so the outcome comes back through that
 * handler and not as a return value. The constructor only stores its two arguments in final
 * fields.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.data.dynamic.objects.AlipayCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.AlipayRefundRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class AlipayRefundRequestExecutionStrategy implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    /**
     * Read each time a request is built, so the values sent are those the DTO holds at call time,
     * not at construction.
     */
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public AlipayRefundRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionInternalHandler) {

    }

    /**
     * The transactionMoneyType argument is not read; the request is always marked ALIPAY, whatever
     * the caller passes.
     */
    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler callback, TransactionMoneyType transactionMoneyType) {
        // The original transaction and operational day numbers identify the payment being
        // refunded. Phone time and GMT offset come from TimeDataProvider at this moment, and the
        // identity code is fixed to a QR code with null as its second argument.
        CardRefundRegisterDto refundRegisterDto = new CardRefundRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .originalTransactionNumber(transactionDto.getOriginalTransactionNumber())
                .originalOperationalDayNumber(transactionDto.getOriginalOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .transactionMoneyType(TransactionMoneyType.ALIPAY)
                .identityCodeType(new IdentityCodeType(AlipayCodeType.QRCODE, null))
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .build();
        try {
            // Passing RegisterTransactionResponse.class tells the manager which type to parse the
            // reply into.
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new AlipayRefundRegisterRequest(refundRegisterDto),
                            RegisterTransactionResponse.class,
                            new RegisterTransactionRequestNetworkCallbackReceiver(callback));
        } catch (SerializationException e) {
            // On a SerializationException the trace is printed and the method returns normally,
            // without invoking the callback itself.
            e.printStackTrace();
        }
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler transactionStatusInternalCallbackHandler) {

    }


}
