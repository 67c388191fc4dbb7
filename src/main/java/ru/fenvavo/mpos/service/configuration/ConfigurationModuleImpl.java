/*
 * Answers configuration queries and runs the configuration-related network calls of the service.
 * Operation, activation and payment-instrument checks read from the injected DynamicDataHolder,
 * while the last user, merchant, session and language go through the DataHolder singleton. The
 * server check, the registration and the license request are posted through the
 * RetrofitNetworkManager singleton, and each result reaches the caller's handler through a
 * callback receiver that wraps it. The server check and the registration send a one-off client
 * configuration with a short timeout and one attempt. The internet check runs on the calling
 * thread and uses HttpURLConnection directly.
 */
package ru.fenvavo.mpos.service.configuration;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import ru.fenvavo.mpos.service.commons.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionRequest;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionResponse;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseRequest;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseResponse;
import ru.fenvavo.mpos.service.configuration.network.RegisterRequestDataToDtoConverter;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestRequest;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestResponse;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.network.ContentType;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;

public class ConfigurationModuleImpl implements ConfigurationModule {

    /**
     * Passed as the timeout and attempt count of the one-off configuration built for the server
     * check and the registration request.
     */
    private static final int TEST_CONNECTION_REQUEST_TIMEOUT_IN_SECONDS = 10;
    /**
     * Default target of checkInternetConnection, replaced whenever the internet.check.url system
     * property is set.
     */
    private static final String TEST_URL = "http://google.com";
    private static final int TEST_CONNECTION_REQUEST_NUMBER_OF_ATTEMPTS = 1;
    /**
     * Connect timeout for checkInternetConnection; it bounds only establishing the connection, not
     * reading the response.
     */
    private static final int TEST_CONNECTION_TIMEOUT_MILLISECONDS = 5000;
    private final DynamicDataHolder dataHolder;
    /**
     * Its code is sent as the content type of every one-off client configuration built here.
     */
    private ContentType contentType;

    public ConfigurationModuleImpl(DynamicDataHolder dataHolder, ContentType contentType) {
        this.dataHolder = dataHolder;
        this.contentType = contentType;
    }

    @Override
    public boolean isOperationAllowed(OperationType operationType) {
        return dataHolder.getAccessToOperationsDataHolder().isOperationAllowed(operationType);
    }

    @Override
    public List<OperationType> getAllowedOperationsList() {
        return dataHolder.getAccessToOperationsDataHolder().getAllowedOperationsList();
    }

    @Override
    public List<ActivationType> getAllowedActivationTypes() {
        return dataHolder.getActivationDataHolder().getActivationTypes();
    }

    @Override
    public UserData getLastActivatedUser() {
        // Read from the global DataHolder singleton rather than the injected dataHolder, as are
        // the session and language below.
        return DataHolder.getInstance().getCurrentUserHolder().getLastActivatedUser();
    }

    @Override
    public MerchantData getLastActivatedMerchant() {
        return DataHolder.getInstance().getCurrentMerchantHolder().getLastActivatedMerchant();
    }

    @Override
    public String getLastUsedSession() {
        return DataHolder.getInstance().getLastSessionHolder().getLastUsedSession();
    }

    @Override
    public void setLanguage(SetLanguageDto data) {
        // data must not be null, since its language is read before being stored in the language
        // holder.
        DataHolder.getInstance().getLanguageInformationHolder().setLanguage(data.getLanguage());
    }

    @Override
    public void setNewServerUrl(String newUrl) {
        // Delegates to the shared RetrofitNetworkManager singleton, so the change is global rather
        // than tied to this module.
        RetrofitNetworkManager.getInstance().replaceRequestManagerConfigurationUrl(newUrl);
    }

    @Override
    public void checkConnectionToMposServer(CheckConnectionInternalHandler handler) {
        HttpClientConfiguration currentClientConfiguration = RetrofitNetworkManager.getInstance().getHttpClientConfiguration();
        // Copies the URL, gzip flag and server choice from the current configuration but overrides
        // timeout, attempt count and content type; the new configuration is passed only with this
        // request.
        HttpClientConfiguration defaultRequestManagerConfiguration = HttpClientConfiguration.createConfiguration(currentClientConfiguration.getUrl(),
                currentClientConfiguration.isGzipEnabled(), TEST_CONNECTION_REQUEST_TIMEOUT_IN_SECONDS,
                TEST_CONNECTION_REQUEST_NUMBER_OF_ATTEMPTS, contentType.getCode(), currentClientConfiguration.getServerChoose());
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(new CheckConnectionRequest(), CheckConnectionResponse.class,
                    new CheckConnectionRequestNetworkCallbackReceiver(handler), defaultRequestManagerConfiguration);
        } catch (SerializationException e) {
            // A serialization failure is only printed, and the handler then gets no result, so a
            // caller waiting on it is not notified.
            e.printStackTrace();
        }
    }

    @Override
    public void sendRegisterRequest(SendRegisterRequestInternalHandler handler, RegisterRequestData data, String url) {
        HttpClientConfiguration currentClientConfiguration = RetrofitNetworkManager.getInstance().getHttpClientConfiguration();
        // Same one-off configuration as the server check, except that the target URL comes from
        // the caller instead of the current configuration.
        HttpClientConfiguration defaultRequestManagerConfiguration = HttpClientConfiguration.createConfiguration(url,
                currentClientConfiguration.isGzipEnabled(), TEST_CONNECTION_REQUEST_TIMEOUT_IN_SECONDS,
                TEST_CONNECTION_REQUEST_NUMBER_OF_ATTEMPTS, contentType.getCode(), currentClientConfiguration.getServerChoose());
        try {
            // The register data is converted to its DTO first; that converter unboxes the
            // usingCard and agreement flags, so both must be set.
            RetrofitNetworkManager.getInstance().executePostRequest(new SendRegisterRequestRequest(new RegisterRequestDataToDtoConverter().convert(data)), SendRegisterRequestResponse.class,
                    new SendRegisterRequestRequestNetworkCallbackReceiver(handler), defaultRequestManagerConfiguration);
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean checkInternetConnection() {
        boolean connected = false;
        HttpURLConnection connection = null;
        try {
            // When the system property is present it replaces the default URL; a malformed value
            // raises MalformedURLException, an IOException, and so yields false.
            URL testUrl = new URL(System.getProperty("internet.check.url", TEST_URL));
            connection = (HttpURLConnection) testUrl.openConnection();
            connection.setConnectTimeout(TEST_CONNECTION_TIMEOUT_MILLISECONDS);
            connection.connect();
            // Only status 200 counts as connected; a reachable server that answers 204 or 500
            // still gives false.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                connected = true;
            }
        } catch (IOException ignore) {
            // Any I/O failure means there is no connection
        } finally {
            // connection stays null when building the URL or opening it failed, hence the check
            // before disconnecting.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return connected;
    }

    @Override
    public void getLicense(GetLicenseInternalHandler handler) {
        try {
            // Uses the overload without a client configuration, so neither the test timeout nor
            // the attempt count applies to this request.
            RetrofitNetworkManager.getInstance().executePostRequest(new GetLicenseRequest(), GetLicenseResponse.class, new GetLicenseRequestNetworkCallbackHandler(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isVirtualPinPadDevice() {
        return VirtualDeviceUtils.isWangPos();
    }

    @Override
    public boolean isPaymentInstrumentsAllowed(PIDataType piDataType) {
        // Delegates to getAccessPaymentInstrument of the payment-instrument holder; the access
        // variant below also takes the kind of access to check.
        return dataHolder.getPaymentInstrumentsDataHolder().getAccessPaymentInstrument(piDataType);
    }

    @Override
    public boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess access) {
        return dataHolder.getPaymentInstrumentsDataHolder().isPaymentInstrumentAccess(piDataType, access);
    }

    @Override
    public boolean hasPaymentInstruments() {
        return dataHolder.getPaymentInstrumentsDataHolder().hasPaymentInstruments();
    }
}
