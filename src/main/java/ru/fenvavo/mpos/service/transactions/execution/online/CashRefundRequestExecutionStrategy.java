/*
 * Registers a cash refund with the host. createAndExecuteTransactionRegisterRequest fills a
 * CardRefundRegisterDto from the TransactionDto, tags it with the CASH money type and the current
 * phone time and GMT offset, wraps it in a CashRefundRegisterRequest and posts it. The
 * RegisterTransactionResponse reply goes through RegisterTransactionRequestNetworkCallbackReceiver
 * to the caller's callback handler. The register request is the only network call this class
 * makes.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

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
import ru.fenvavo.mpos.service.transactions.network.CashRefundRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class CashRefundRequestExecutionStrategy implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    /**
     * Supplies login, session, numbering, amount, coordinates, mobile terminal id and currency. It
     * is read each time the register request is built.
     */
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public CashRefundRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionInternalHandler) {
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler callbackHandler, TransactionMoneyType transactionMoneyType) {
        // originalTransactionNumber and originalOperationalDayNumber identify the payment being
        // refunded, and the new numbers identify the refund itself. The money type is always CASH,
        // whatever transactionMoneyType the caller passes. The time fields are taken at build
        // time, so two calls produce different timestamps.
        CardRefundRegisterDto data = new CardRefundRegisterDto.Builder()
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
                .transactionMoneyType(TransactionMoneyType.CASH)
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .build();
        // The reply is parsed as RegisterTransactionResponse, the response type this class
        // declares for the interface, and the receiver wraps the caller's handler so it gets the
        // parsed result.
        CashRefundRegisterRequest baseRequest = new CashRefundRegisterRequest(data);
        try {
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(
                            baseRequest,
                            RegisterTransactionResponse.class,
                            new RegisterTransactionRequestNetworkCallbackReceiver(callbackHandler)
                    );
        } catch (SerializationException e) {
            // A serialization failure is printed and swallowed. The method returns normally
            // without sending, and the callback handler gets nothing from this call.
            e.printStackTrace();
        }
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(final TransactionStatusInternalCallbackHandler callbackHandler) {
    }

}
