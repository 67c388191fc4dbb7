/*
 * Fills the activation switch container with one full-width button for the only available
 * ActivationType. The single-segment creator builds the button and ActivationTypeUtils supplies
 * its label. The button is then registered with the listener as a tab and added to the root. Last,
 * it is clicked programmatically, which runs its click handling as if the user had tapped it. The
 * click comes only after the button is registered and attached.
 */
package ru.fenvavo.basempos.activation.gui.building;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ru.fenvavo.basempos.activation.ActivationTypeSwitchListener;
import ru.fenvavo.basempos.activation.gui.ActivationButton;
import ru.fenvavo.basempos.util.ActivationTypeUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

public class SingleButtonActivationSwitchPanelCreator implements ActivationSwitchPanelCreator {
    private final ActivationSwitchButtonCreator singleActivationSwitchButtonCreator;
    private final ActivationType activationType;

    public SingleButtonActivationSwitchPanelCreator(ActivationType activationType) {
        singleActivationSwitchButtonCreator = new SingleActivationSwitchButtonCreator();
        this.activationType = activationType;
    }

    @Override
    public void createSwitchPanel(Context context, LinearLayout root, ActivationTypeSwitchListener activationTypeSwitchListener) {
        /* Activation button */
        ActivationButton mButton = singleActivationSwitchButtonCreator.createButton(context, activationType);

        // MATCH_PARENT width lets the lone button span the whole container, unlike the two-button
        // case, which splits the width by weight.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mButton.setLayoutParams(llp);
        mButton.setText(ActivationTypeUtils.getText(activationType));

        /* add to stateSwitch */
        activationTypeSwitchListener.addTab(mButton);

        /* add button to container */
        root.addView(mButton);


        /* auto-press button */
        mButton.performClick();
    }
}
