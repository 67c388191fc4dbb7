/*
 * Switch button creator for a middle segment. It sets the center background drawable and, only on
 * API 21 and above where the method exists, clears the state list animator so pressing adds no
 * elevation animation.
 */
package ru.fenvavo.basempos.activation.gui.building;

import android.content.Context;
import android.os.Build;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.activation.gui.ActivationButton;

public class CenterActivationSwitchButtonCreator extends ActivationSwitchButtonCreatorTemplate {

    @Override
    protected void customizeButton(Context context, ActivationButton button) {
        button.setBackground(context.getResources().getDrawable(R.drawable.switchbutton_center_bg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setStateListAnimator(null);
        }
    }

}
