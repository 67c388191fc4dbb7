/*
 * Callback that receives either the absence of a push token or its value.
 */
package ru.fenvavo.basempos.eCom.pushtokenchecker;

public interface PushTokenCheckerCallbackHandler {
    void noToken();
    void hasToken(String token);
}
