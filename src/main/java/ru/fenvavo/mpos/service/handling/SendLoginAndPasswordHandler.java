package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;

public interface SendLoginAndPasswordHandler extends Handler<SendLoginAndPasswordResult> {

    /**
     * Same as handle(result), and also hands the server's reply to the caller.
     */
    void handle(SendLoginAndPasswordResult result, AuthorizationResponse response);
}
