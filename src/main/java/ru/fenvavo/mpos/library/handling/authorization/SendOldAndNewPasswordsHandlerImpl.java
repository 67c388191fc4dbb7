/*
 * Reports the outcome of the password change whatever its result type, as a Result copied from its
 * type, description and code.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.SendOldAndNewPasswordsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Ends the password change. The passwords are dropped from the process data first.
 */
public class SendOldAndNewPasswordsHandlerImpl extends BaseHandler<SendOldAndNewPasswordsCallbackHandler>
        implements SendOldAndNewPasswordsHandler {

    /**
     * Shared process data; this handler only clears it.
     */
    private final ProcessDataHolder processDataHolder;

    public SendOldAndNewPasswordsHandlerImpl(SendOldAndNewPasswordsCallbackHandler callbackHandler,
                                             ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(BaseResult result) {
        // Cleared on failure as well as on success, and before onCompleted, so the client's
        // callback already sees empty process data.
        processDataHolder.clearAllData();
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
