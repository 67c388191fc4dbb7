/*
 * Reports the logout result whatever its type, as a new Result with the same type, description and
 * code; no check is done and no process data is cleared here.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

public class LogOutHandlerImpl extends BaseHandler<LogOutCallbackHandler> implements LogOutHandler {

    public LogOutHandlerImpl(LogOutCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(BaseResult result) {
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
