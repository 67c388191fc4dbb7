/*
 * Single-method callback, onTokenFilled, taking no arguments and returning nothing.
 */
package ru.fenvavo.basempos.extapi.listeners;

public interface SignInTokenListener {

    void onTokenFilled();
}
