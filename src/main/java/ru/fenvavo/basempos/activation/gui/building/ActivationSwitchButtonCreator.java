/*
 * Contract for building one ActivationButton for a given ActivationType, implemented by the
 * template creator and its position-specific subclasses.
 */
package ru.fenvavo.basempos.activation.gui.building;

import android.content.Context;

import ru.fenvavo.basempos.activation.gui.ActivationButton;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

interface ActivationSwitchButtonCreator {
    ActivationButton createButton(Context context, ActivationType activationType);
}
