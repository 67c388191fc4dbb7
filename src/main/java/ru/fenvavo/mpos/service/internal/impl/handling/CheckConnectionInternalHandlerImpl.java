/*
 * Turns the outcome of a connection check into a CheckConnectionResult for the handler. When the
 * result is SUCCESSFUL or WITH_ERROR, the response first updates the shared state: the device id,
 * the activation types and the online-registration access. The handler is then called on the
 * calling thread. Any other result type starts a background thread that probes the internet
 * connection and reports either a server outage or a missing network from that thread.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.EnumMap;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionErrorReason;
import ru.fenvavo.mpos.service.configuration.CheckConnectionInternalHandler;
import ru.fenvavo.mpos.service.configuration.CheckConnectionOutputData;
import ru.fenvavo.mpos.service.configuration.ConfigurationModule;
import ru.fenvavo.mpos.service.data.RegisterRequestDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.AccessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;

public class CheckConnectionInternalHandlerImpl implements
        CheckConnectionInternalHandler {

    private final CheckConnectionHandler handler;
    private final ConfigurationModule configurationModule;

    public CheckConnectionInternalHandlerImpl(CheckConnectionHandler handler, ConfigurationModule configurationModule, DynamicDataHolder dynamicDataHolder) {
        this.handler = handler;
        this.configurationModule = configurationModule;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    public void onResult(CheckConnectionOutputData data) {
        // Only these two result types read getResponse(). Every other result type goes to the else
        // branch, where the response is never touched.
        if (data.getResultType() == ResultType.SUCCESSFUL || data.getResultType() == ResultType.WITH_ERROR) {

            // A device id of 0 leaves the id already held by the DeviceIdHolder singleton
            // unchanged. Any other value replaces it.
            if (data.getResponse().getDeviceId() != 0) {
                DeviceIdHolder.getInstance().setDeviceId(data.getResponse().getDeviceId());
            }
            // A null activation list keeps the activation types stored earlier.
            if (data.getResponse().getActivationTypes() != null) {
                dynamicDataHolder.getActivationDataHolder().setActivationTypes(data.getResponse().getActivationTypes());
            }

            // The map holds a single ONLINE_REGISTRATION entry, stored under
            // AccessType.TEST_CONNECTION. The same flag also goes to RegisterRequestDataHolder and
            // into the result, so all three agree.
            EnumMap<OperationType, Boolean> accessMap = new EnumMap<OperationType, Boolean>(OperationType.class);
            RegisterRequestDataHolder.getInstance().setAllowed(data.getResponse().isOnlineRegistration());
            accessMap.put(OperationType.ONLINE_REGISTRATION, data.getResponse().isOnlineRegistration());
            dynamicDataHolder.getAccessToOperationsDataHolder().setAccessToOperationsData(accessMap, AccessType.TEST_CONNECTION);
            handler.handle(new CheckConnectionResult(data.getResultType(), data.getDescription(), data.getResponse().isOnlineRegistration()));

        } else {
            // No server answer: tell a server outage apart from a missing network
            Thread t = new Thread() {
                @Override
                public void run() {
                    // True means the network is reachable, so the failure is reported as
                    // SERVER_UNAVAILABLE. False gives NO_INTERNET. Both are sent as WITH_ERROR.
                    boolean netAvailable = configurationModule.checkInternetConnection();
                    if (netAvailable) {
                        handler.handle(new CheckConnectionResult(ResultType.WITH_ERROR, "Server is temporary unavailable", CheckConnectionErrorReason.SERVER_UNAVAILABLE));
                    } else {
                        handler.handle(new CheckConnectionResult(ResultType.WITH_ERROR, "Network is not available", CheckConnectionErrorReason.NO_INTERNET));
                    }

                }
            };
            // Starting the thread lets onResult return at once. The handler is called later from
            // that thread, not from the caller's.
            t.start();
        }
    }

    private final DynamicDataHolder dynamicDataHolder;
}
