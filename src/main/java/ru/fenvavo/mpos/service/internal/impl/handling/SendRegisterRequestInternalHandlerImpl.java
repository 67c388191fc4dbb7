package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.ConfigurationModule;
import ru.fenvavo.mpos.service.configuration.SendRegisterRequestInternalHandler;
import ru.fenvavo.mpos.service.configuration.SendRegisterRequestOutputData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;

/**
 * Passes the status and number the server gave the merchant's registration request. Without an
 * answer it tells, like the connection check, a server outage from a missing network.
 */
public class SendRegisterRequestInternalHandlerImpl extends BaseInternalHandler<SendRegisterRequestHandler>
        implements SendRegisterRequestInternalHandler {

    private final ConfigurationModule configurationModule;

    public SendRegisterRequestInternalHandlerImpl(SendRegisterRequestHandler handler, ConfigurationModule configurationModule,
                                                  DynamicDataHolder dynamicDataHolder) {
        super(handler);
        this.configurationModule = configurationModule;
    }

    @Override
    public void onResult(final SendRegisterRequestOutputData data) {
        if (data.getResponse() != null) {
            handler.handle(new SendRegisterRequestResult(data.getResultType(), data.getDescription(),
                    data.getResponse().getStatus(), data.getResponse().getRequestCode()));
        } else {
            // The network check may block, so the answer comes from its own thread.
            new Thread() {
                @Override
                public void run() {
                    String description = configurationModule.checkInternetConnection()
                            ? "Server is temporary unavailable" : "Network is not available";
                    handler.handle(new SendRegisterRequestResult(ResultType.WITH_EXCEPTION, description, null, null));
                }
            }.start();
        }
    }
}
