/*
 * Declares the configuration API of the service: permission checks for operations, activation
 * types and payment instruments, access to the last activated user, merchant and session, language
 * and server URL changes, and network checks. Methods that take an internal handler return nothing
 * and report their outcome through that handler's onResult, while checkInternetConnection returns
 * its answer directly.
 */
package ru.fenvavo.mpos.service.configuration;

import java.util.List;

import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;

public interface ConfigurationModule {
    boolean isOperationAllowed(OperationType operationType);

    List<OperationType> getAllowedOperationsList();

    List<ActivationType> getAllowedActivationTypes();

    UserData getLastActivatedUser();

    MerchantData getLastActivatedMerchant();

    String getLastUsedSession();

    void setLanguage(SetLanguageDto data);

    void setNewServerUrl(String newUrl);

    void checkConnectionToMposServer(CheckConnectionInternalHandler handler);

    /**
     * The url argument picks the server for this registration only, independent of
     * setNewServerUrl.
     */
    void sendRegisterRequest(SendRegisterRequestInternalHandler handler, RegisterRequestData data, String url);

    boolean checkInternetConnection();

    void getLicense(GetLicenseInternalHandler handler);

    boolean isVirtualPinPadDevice();

    boolean isPaymentInstrumentsAllowed(PIDataType piDataType);

    boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess access);

    boolean hasPaymentInstruments();
}
