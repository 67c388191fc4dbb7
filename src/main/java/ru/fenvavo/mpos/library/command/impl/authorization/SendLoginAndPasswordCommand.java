/*
 * Logs in with a login and either a password or a token taken from the shared ProcessDataHolder.
 * execute picks the path: without a token it sends a LoginAndPasswordDto through
 * ServiceDispatcher.sendLoginAndPassword, and with a token it sends a LoginAndTokenDto through
 * sendLoginAndToken. canBeExecuted requires a SendLoginAndPasswordCallbackHandler, a login, and at
 * least one of password or token.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;

public class SendLoginAndPasswordCommand implements Command<SendLoginAndPasswordHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public SendLoginAndPasswordCommand(ServiceDispatcher serviceDispatcher,
            ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(SendLoginAndPasswordHandler handler) {
        // A stored token takes priority. Example: login, password and token all set means the
        // token path runs and the password is not sent. The password path is taken only when the
        // token is null.
        if (processDataHolder.getToken() == null) {
            // The password route also sends the full name and push token, which are not checked in
            // canBeExecuted and may be null.
            LoginAndPasswordDto authorizeData = new LoginAndPasswordDto(
                    processDataHolder.getLogin(),
                    processDataHolder.getPassword(),
                    processDataHolder.getFullName(),
                    processDataHolder.getPushToken()
            );
            // The online tag defaults to true only when it is null. An explicit false from the
            // holder is passed through unchanged.
            authorizeData.setOnlineTag(processDataHolder.getOnlineTag() != null ? processDataHolder.getOnlineTag() : true);
            serviceDispatcher.sendLoginAndPassword(authorizeData, handler);
        } else {
            // The token route sends login, token and full name but no push token, unlike the
            // password route.
            LoginAndTokenDto authorizeData = new LoginAndTokenDto(
                    processDataHolder.getLogin(),
                    processDataHolder.getToken(),
                    processDataHolder.getFullName()
            );
            // The default here matches the password route: a null tag becomes true, and false
            // stays false.
            authorizeData.setOnlineTag(processDataHolder.getOnlineTag() != null ? processDataHolder.getOnlineTag() : true);
            serviceDispatcher.sendLoginAndToken(authorizeData, handler);
        }
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof SendLoginAndPasswordCallbackHandler
                && processDataHolder.getLogin() != null
                && (processDataHolder.getPassword() != null || processDataHolder.getToken() != null);
    }
}
