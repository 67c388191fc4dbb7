/*
 * Maps a login-and-password result to a library Result with SendLoginAndPasswordResultMapper, then
 * picks the callback to fire from the result type and the callback handler's runtime type. Both
 * handle overloads clear ProcessDataHolder first. On success, a RegisterCallbackHandler whose
 * result reports an existing workflow is asked for workflow data; every other success completes.
 * On a non-successful result the client is also cancelled before completion. The two-argument
 * overload also passes the AuthorizationResponse to handlers that implement
 * AuthorizationCallbackHandler, and falls back to the plain onCompleted for other handlers.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.mapping.SendLoginAndPasswordResultMapper;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.result.Result;

public class SendLoginAndPasswordHandlerImpl extends BaseHandler<SendLoginAndPasswordCallbackHandler> implements SendLoginAndPasswordHandler {

    /**
     * Shared process state, cleared at the start of both handle overloads and again on each
     * completing branch.
     */
    private final ProcessDataHolder processDataHolder;

    /**
     * Used only on the non-successful branches, to cancel the running process.
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SendLoginAndPasswordHandlerImpl(
            final SendLoginAndPasswordCallbackHandler callbackHandler,
            final ProcessDataHolder processDataHolder,
            final M4BankMposClientInterface m4BankMposClientInterface) {

        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(final SendLoginAndPasswordResult result) {
        // The mapped Result's ResultType selects the branch, while the raw result is still read
        // for isWorkFlowExisted.
        final Result res = new SendLoginAndPasswordResultMapper().transform(result);
        processDataHolder.clearAllData();
        if (res.getResultType() == ResultType.SUCCESSFUL) {
            if (callbackHandler instanceof RegisterCallbackHandler){
                // With an existing workflow the flow continues: onWorkFlowDataRequested is called
                // and onCompleted is not, so this result produces no completion callback.
                if (result.isWorkFlowExisted()) {
                    ((RegisterCallbackHandler) callbackHandler).onWorkFlowDataRequested();
                } else {
                    processDataHolder.clearAllData();
                    callbackHandler.onCompleted(res);
                }
            } else {
                processDataHolder.clearAllData();
                callbackHandler.onCompleted(res);
            }
        } else {
            processDataHolder.clearAllData();
            // The cancel request is issued before onCompleted, so the process has already been
            // told to stop when the caller is notified of the failure.
            m4BankMposClientInterface.cancel();
            callbackHandler.onCompleted(res);
        }
    }

    @Override
    public void handle(final SendLoginAndPasswordResult result, final AuthorizationResponse response) {
        // Follows the same branching as the one-argument overload; only the completion step
        // differs, because it can carry the authorization response.
        final Result res = new SendLoginAndPasswordResultMapper().transform(result);
        processDataHolder.clearAllData();
        if (res.getResultType() == ResultType.SUCCESSFUL) {
            if (callbackHandler instanceof RegisterCallbackHandler){
                if (result.isWorkFlowExisted()) {
                    ((RegisterCallbackHandler) callbackHandler).onWorkFlowDataRequested();
                } else {
                    processDataHolder.clearAllData();
                    // An AuthorizationCallbackHandler gets the response alongside the result; any
                    // other handler gets the result alone.
                    if (callbackHandler instanceof AuthorizationCallbackHandler) {
                        onCompleted(res, response);
                    } else {
                        callbackHandler.onCompleted(res);
                    }
                }
            } else {
                processDataHolder.clearAllData();
                if (callbackHandler instanceof AuthorizationCallbackHandler) {
                    onCompleted(res, response);
                } else {
                    callbackHandler.onCompleted(res);
                }
            }
        } else {
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            if (callbackHandler instanceof AuthorizationCallbackHandler) {
                onCompleted(res, response);
            } else {
                callbackHandler.onCompleted(res);
            }
        }
    }

    /**
     * Repeats the type check, so for a handler that is not an AuthorizationCallbackHandler this
     * delivers nothing.
     */
    private void onCompleted(final Result result, final AuthorizationResponse authorizationResponse) {
        if (callbackHandler instanceof AuthorizationCallbackHandler) {
            ((AuthorizationCallbackHandler) callbackHandler).onCompleted(result, authorizationResponse);
        }
    }

}
