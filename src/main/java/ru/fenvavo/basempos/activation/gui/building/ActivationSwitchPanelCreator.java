/*
 * Contract for filling a container with activation switch buttons and registering each button with
 * the given switch listener.
 */
package ru.fenvavo.basempos.activation.gui.building;

import android.content.Context;
import android.widget.LinearLayout;

import ru.fenvavo.basempos.activation.ActivationTypeSwitchListener;

public interface ActivationSwitchPanelCreator {
    void createSwitchPanel(Context context, LinearLayout container, ActivationTypeSwitchListener activationTypeSwitchListener);
}
