package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.LogOutInternalHandler;
import ru.fenvavo.mpos.service.authorization.LogOutOutputData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.internal.AuthorizationService;

/**
 * Ends the session on this side whatever the server answered, so the user is signed out even when
 * the server cannot be reached, then reports the answer.
 */
public class LogOutInternalHandlerImpl extends BaseInternalHandler<LogOutHandler> implements LogOutInternalHandler {

    private final AuthorizationService authorizationService;
    private final DynamicDataHolder dynamicDataHolder;

    public LogOutInternalHandlerImpl(AuthorizationService authorizationService, LogOutHandler handler,
                                     DynamicDataHolder dynamicDataHolder) {
        super(handler);
        this.authorizationService = authorizationService;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    public void onResult(LogOutOutputData data) {
        authorizationService.setAuthorized(false);
        dynamicDataHolder.clearData();
        handler.handle(new BaseResult(data.getResultType(), data.getDescription(), data.getResultCode()));
    }
}
