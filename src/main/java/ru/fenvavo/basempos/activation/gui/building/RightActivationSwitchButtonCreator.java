/*
 * Switch button creator for the rightmost segment, used for the right button of the two-button
 * panel. It sets the right background and, where the API supports it, clears the state list
 * animator.
 */
package ru.fenvavo.basempos.activation.gui.building;

import android.content.Context;
import android.os.Build;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.activation.gui.ActivationButton;

public class RightActivationSwitchButtonCreator extends ActivationSwitchButtonCreatorTemplate {

    @Override
    protected void customizeButton(Context context, ActivationButton button) {
        button.setBackground(context.getResources().getDrawable(R.drawable.switchbutton_right_bg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setStateListAnimator(null);
        }
    }

}
