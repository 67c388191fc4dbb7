/*
 * Creates one switch button bound to the given data holder.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel.building;

import android.content.Context;

import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButton;

interface SwitchTypeButtonCreator {
    SwitchTypeButton createButton(Context context, SwitchButtonDataHolder type);
}
