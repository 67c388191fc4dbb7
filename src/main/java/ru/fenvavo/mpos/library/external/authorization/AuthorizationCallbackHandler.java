package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.result.Result;

public interface AuthorizationCallbackHandler<T extends Result> extends SendLoginAndPasswordCallbackHandler<T> {

    /**
     * Completion together with the server's answer to the login.
     */
    void onCompleted(T result, AuthorizationResponse authorizationResponse);
}
