/*
 * Registers a payment with the server, and serves as the abstract base for payment strategies. For
 * every money type except CARD it fills a PaymentRegisterDto. For CARD it fills a PaymentDto with
 * track, PIN, TLV, reader and host data and a masked PAN. A switch then picks the request class,
 * the response class and an optional client configuration for each money type. A private helper
 * posts the request through the RetrofitNetworkManager singleton and passes the result to the
 * handler via RegisterTransactionRequestNetworkCallbackReceiver. Concrete subclasses implement the
 * remaining strategy methods and read the shared transactionDto.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.PaymentDto;
import ru.fenvavo.mpos.service.transactions.dto.PaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.EcomRegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.PaymentAlipayRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentRequest;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

public abstract class RegisterPaymentTransactionRequestExecutionStrategy<T extends TransactionInternalHandler> implements
        OnlineRequestExecutionStrategy<T, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    /**
     * Protected so that subclasses build their own requests from the same DTO that feeds the
     * register request.
     */
    protected final TransactionDto transactionDto;

    public RegisterPaymentTransactionRequestExecutionStrategy(TransactionDto transactionDto) {
        this.transactionDto = transactionDto;
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(final TransactionRegisterInternalCallbackHandler transactionRegisterHandler,
                                                           TransactionMoneyType transactionMoneyType) {
        //Build data for PaymentRegister (non-card) or PaymentRequest (card)
        DataTransferObject dataTransferObject;
        // CASH, ALIPAY and ECOM all take this branch, and the switch below casts the result to
        // PaymentRegisterDto for them, so this condition and those casts must stay in step. A null
        // money type also lands here, because null != CARD, and then throws NullPointerException
        // at the switch.
        if (transactionMoneyType != TransactionMoneyType.CARD) {
            // Identity code type is sent only for ALIPAY and ECOM. For CASH the builder receives
            // null, whatever the DTO holds.
            dataTransferObject = new PaymentRegisterDto.Builder()
                    .login(transactionDto.getLogin())
                    .session(transactionDto.getSession())
                    .cardReaderSerialNumber(transactionDto.getCardReaderNumber())
                    .transactionNumber(transactionDto.getTransactionNumber())
                    .operationalDayNumber(transactionDto.getOperationalDayNumber())
                    .transactionAmount(transactionDto.getTransactionAmount())
                    .paymentType(transactionMoneyType)
                    .transactionCoordinates(transactionDto.getTransactionCoordinates())
                    .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                    .gmt(TimeDataProvider.getGmtOffset())
                    .identityCodeType((transactionMoneyType == TransactionMoneyType.ALIPAY
                            || transactionMoneyType == TransactionMoneyType.ECOM)
                            ? transactionDto.getIdentityCodeType()
                            : null)
                    .transactionCurrency(transactionDto.getTransactionCurrency())
                    .email(transactionDto.getEmail())
                    .ksn(transactionDto.getKeySerialNumber())
                    .setPinKsn(transactionDto.getPinKsn())
                    .build();
        } else {
            // The card branch calls getTransactionCurrency().getCurrency3DigitCode(), so the DTO's
            // currency must be non-null here. The PAN passes through CardUtils.maskPan before it
            // is sent, and paymentType is fixed to CARD rather than taken from the argument.
            dataTransferObject = new PaymentDto.Builder()
                    .login(transactionDto.getLogin())
                    .session(transactionDto.getSession())
                    .transactionNumber(transactionDto.getTransactionNumber())
                    .operationalDayNumber(transactionDto.getOperationalDayNumber())
                    .lastSuccessfulTransactionNumber(transactionDto.getLastSuccessfulTransactionNumber())
                    .transactionAmount(transactionDto.getTransactionAmount())
                    .fallbackOperation(transactionDto.isFallback())
                    .currencyCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                    .trackData(transactionDto.getEncryptedTrack2Data())
                    .discretionaryData(transactionDto.getDiscretionaryData())
                    .trackLength(transactionDto.getTrackLength())
                    .cardHolderName(transactionDto.getCardHolderName())
                    .tlv(transactionDto.getTlv())
                    .keySerialNumber(transactionDto.getKeySerialNumber())
                    .pan(CardUtils.maskPan(transactionDto.getCardNumber()))
                    .expiryDate(transactionDto.getCardExpiryDate())
                    .pinBlock(transactionDto.getPinBlock())
                    .cardReaderNumber(transactionDto.getCardReaderNumber())
                    .transactionCoordinates(transactionDto.getTransactionCoordinates())
                    .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                    .gmt(TimeDataProvider.getGmtOffset())
                    .paymentType(TransactionMoneyType.CARD)
                    .firmwareVersion(transactionDto.getFirmwareInformation())
                    .serialNumber(transactionDto.getSerialNumber())
                    .readerType(transactionDto.getCardReaderType())
                    .setPinKsn(transactionDto.getPinKsn())
                    .tidArray(transactionDto.getTIDArray())
                    .rrn(transactionDto.getRrn())
                    .hostCode(transactionDto.getResultCodeHost())
                    .build();
        }

        // Defaults are the plain RegisterTransactionResponse and a null configuration. A null
        // configuration means the manager's own timeout and number of attempts are used.
        BaseRequest baseRequest = null;
        // Raw Class holding the type the response body is parsed into. It stays
        // RegisterTransactionResponse for every type except ECOM.
        Class responseClass = RegisterTransactionResponse.class;
        HttpClientConfiguration httpClientConfiguration = null;

        // Switching on a null enum throws NullPointerException, so transactionMoneyType must be
        // non-null by the time it reaches here.
        switch (transactionMoneyType) {
            case CARD:
                baseRequest = new PaymentRequest((PaymentDto) dataTransferObject);
                break;
            case CASH:
                baseRequest = new PaymentRegisterRequest((PaymentRegisterDto) dataTransferObject);
                break;
            case ALIPAY:
                baseRequest = new PaymentAlipayRequest((PaymentRegisterDto) dataTransferObject);
                // Only ALIPAY overrides the client settings. It uses a copy of the current
                // configuration with timeout 350 and 5 attempts, and every other field is left as
                // is.
                httpClientConfiguration = setAttemptsHttpClientConfiguration(350, 5);
                break;
            case ECOM:
                baseRequest = new PaymentRegisterRequest((PaymentRegisterDto) dataTransferObject);
                // ECOM sends the same request class as CASH but parses the reply as
                // EcomRegisterTransactionResponse, which the callback receiver then delivers.
                responseClass = EcomRegisterTransactionResponse.class;
                break;
        }
        exucutePostRequest(baseRequest, responseClass, transactionRegisterHandler, httpClientConfiguration);
    }

    /**
     * Chooses between the two executePostRequest overloads. The configuration-taking overload is
     * used only when a configuration was built, which is the ALIPAY case. Otherwise the manager's
     * current settings apply. In both paths a SerializationException is printed and swallowed, so
     * the handler receives no callback.
     */
    private void exucutePostRequest(BaseRequest baseRequest, Class responseClass,
                                    TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler,
                                    HttpClientConfiguration httpClientConfiguration) {
        if (httpClientConfiguration != null) {
            try {
                RetrofitNetworkManager.getInstance().executePostRequest(baseRequest, responseClass,
                        new RegisterTransactionRequestNetworkCallbackReceiver(transactionRegisterInternalCallbackHandler),
                        httpClientConfiguration);
            } catch (SerializationException e) {
                e.printStackTrace();
            }
        } else
            try {
                RetrofitNetworkManager.getInstance().executePostRequest(baseRequest, responseClass,
                        new RegisterTransactionRequestNetworkCallbackReceiver(transactionRegisterInternalCallbackHandler));
            } catch (SerializationException e) {
                e.printStackTrace();
            }
    }

    // Copies the current client configuration with a different timeout and number of attempts
    private HttpClientConfiguration setAttemptsHttpClientConfiguration(int timeout, int numberOfAttempts) {
        // The manager's configuration is read at call time, so the copy follows its current URL,
        // gzip flag, content type and server choice.
        HttpClientConfiguration oldConfiguration = RetrofitNetworkManager.getInstance().getHttpClientConfiguration();

        return HttpClientConfiguration.createConfiguration(
                oldConfiguration.getUrl(),
                oldConfiguration.isGzipEnabled(),
                timeout,
                numberOfAttempts,
                oldConfiguration.getContentType(),
                oldConfiguration.getServerChoose());
    }
}
