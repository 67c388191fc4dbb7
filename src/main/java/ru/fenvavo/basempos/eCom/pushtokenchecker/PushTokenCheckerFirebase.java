/*
 * Reads the current Firebase instance ID token synchronously and reports it to the handler:
 * noToken when the token is null, hasToken with the value otherwise.
 */
package ru.fenvavo.basempos.eCom.pushtokenchecker;

import com.google.firebase.iid.FirebaseInstanceId;

public class PushTokenCheckerFirebase implements PushTokenChecker {

    @Override
    public void checkToken(final PushTokenCheckerCallbackHandler pushTokenCheckerCallbackHandler) {
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token == null) {
            pushTokenCheckerCallbackHandler.noToken();
        } else {
            pushTokenCheckerCallbackHandler.hasToken(token);
        }
    }
}
