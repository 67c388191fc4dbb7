/*
 * Builds a switch panel into the given container, registers its buttons with the listener and
 * returns the panel that tracks them.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel.building;

import android.content.Context;
import android.widget.LinearLayout;

import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButtonPanel;
import ru.fenvavo.basempos.transaction.filter.switchpanel.TypeSwitchListener;

public interface SwitchTypePanelCreator {
    SwitchTypeButtonPanel createSwitchPanel(Context context, LinearLayout container, TypeSwitchListener listener);
}
