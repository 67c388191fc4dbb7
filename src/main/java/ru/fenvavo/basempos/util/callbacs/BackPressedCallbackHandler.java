/*
 * Single-method callback that receives a boolean show flag for the back button.
 */
package ru.fenvavo.basempos.util.callbacs;

public interface BackPressedCallbackHandler {

    void visibleBackButton(boolean show);
}
