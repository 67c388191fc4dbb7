/*
 * Receives a click on the left or right button of a two-button switch.
 */
package ru.fenvavo.basempos.vitrina.gui;

public interface SwitchTwoButtonsCallback {

    void onLeftClick();

    void onRightClick();

}
