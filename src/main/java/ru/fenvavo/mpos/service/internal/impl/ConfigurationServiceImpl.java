/*
 * Exposes configuration queries and actions by delegating to the configuration module. Most
 * methods are synchronous pass-throughs that return the module's answer unchanged, covering
 * allowed operations and activation types, the last activated user and merchant, the last session,
 * language, server address and payment-instrument checks. The connection check, registration
 * request and license request report through handlers instead: each wraps the caller's handler in
 * an internal handler, and the first two also give that handler the module and the shared dynamic
 * data holder.
 */
package ru.fenvavo.mpos.service.internal.impl;

import java.util.List;

import ru.fenvavo.mpos.service.configuration.ConfigurationModule;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.internal.ConfigurationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.handling.CheckConnectionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetLicenseInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendRegisterRequestInternalHandlerImpl;

public class ConfigurationServiceImpl implements ConfigurationService {

    private final ConfigurationModule configurationModule;
    /**
     * Shared holder passed to the connection-check and registration internal handlers; this class
     * itself never reads it.
     */
    private final DynamicDataHolder dynamicDataHolder;
    private final SessionExpiringController sessionExpiringController;

    public ConfigurationServiceImpl(final ConfigurationModule configurationModule,
                                    final DynamicDataHolder dynamicDataHolder,
                                    final SessionExpiringController sessionExpiringController) {
        this.configurationModule = configurationModule;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
    }

    @Override
    public boolean isOperationAllowed(final OperationType operationType) {
        return configurationModule.isOperationAllowed(operationType);
    }

    @Override
    public List<OperationType> getAllowedOperationsList() {
        return configurationModule.getAllowedOperationsList();
    }

    @Override
    public List<ActivationType> getAllowedActivationTypes() {
        return configurationModule.getAllowedActivationTypes();
    }

    @Override
    public UserData getLastActivatedUser() {
        return configurationModule.getLastActivatedUser();
    }

    @Override
    public MerchantData getLastActivatedMerchant() {
        return configurationModule.getLastActivatedMerchant();
    }

    @Override
    public String getLastUsedSession() {
        return configurationModule.getLastUsedSession();
    }

    @Override
    public void setLanguage(final SetLanguageDto data) {
        configurationModule.setLanguage(data);
    }

    @Override
    public void setNewServerUrl(final String newUrl) {
        // This class keeps no copy of the address; what happens with it is up to the module.
        configurationModule.setNewServerUrl(newUrl);
    }

    @Override
    public void checkConnection(CheckConnectionHandler handler) {
        // The internal handler receives the module itself as well as the data holder, so handling
        // the connection result can call back into the same module.
        configurationModule.checkConnectionToMposServer(new CheckConnectionInternalHandlerImpl(handler, configurationModule, dynamicDataHolder));
    }

    @Override
    public void sendRegisterRequest(SendRegisterRequestHandler handler, RegisterRequestData registerRequestData, String url) {
        // The module takes the handler first, then the request data and the target URL, which is
        // passed through as given.
        configurationModule.sendRegisterRequest(new SendRegisterRequestInternalHandlerImpl
                (handler, configurationModule, dynamicDataHolder), registerRequestData, url);
    }

    @Override
    public void getLicense(GetLicenseHandler handler) {
        // Only the caller's handler is wrapped; license retrieval gets neither the module nor the
        // data holder.
        configurationModule.getLicense(new GetLicenseInternalHandlerImpl(handler));
    }

    @Override
    public boolean isVirtualPinPadDevice() {
        return configurationModule.isVirtualPinPadDevice();
    }

    /**
     * Both payment-instrument checks defer entirely to the module; the second also takes the kind
     * of access asked for.
     */
    @Override
    public boolean isPaymentInstrumentsAllowed(PIDataType piDataType) {
        return configurationModule.isPaymentInstrumentsAllowed(piDataType);
    }

    @Override
    public boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess access) {
        return configurationModule.isPaymentInstrumentAccess(piDataType, access);
    }

    @Override
    public boolean hasPaymentInstruments() {
        return configurationModule.hasPaymentInstruments();
    }
}
