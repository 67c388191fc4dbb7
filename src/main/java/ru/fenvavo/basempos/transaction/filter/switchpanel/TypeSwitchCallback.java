/*
 * Receives the data holders of a switch-panel click, typed by the value that each holder carries.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel;

import ru.fenvavo.basempos.transaction.filter.switchpanel.building.SwitchButtonDataHolder;

public interface TypeSwitchCallback<T>
{
    void onTabSelected(SwitchButtonDataHolder<T> previousSelected, SwitchButtonDataHolder<T> selected);
}
