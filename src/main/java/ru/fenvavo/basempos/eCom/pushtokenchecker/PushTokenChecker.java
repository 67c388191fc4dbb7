/*
 * Contract for checking whether a push token exists, with the result reported through a callback
 * handler.
 */
package ru.fenvavo.basempos.eCom.pushtokenchecker;

public interface PushTokenChecker {
    void checkToken(final PushTokenCheckerCallbackHandler pushTokenCheckerCallbackHandler);
}
