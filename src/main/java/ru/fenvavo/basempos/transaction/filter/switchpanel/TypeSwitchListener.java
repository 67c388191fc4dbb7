/*
 * Binds buttons as they are built and reacts when one is clicked.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel;

public interface TypeSwitchListener {

    public void addTab(SwitchTypeButton button);
    public void onTabSelected(SwitchTypeButton button);

}
