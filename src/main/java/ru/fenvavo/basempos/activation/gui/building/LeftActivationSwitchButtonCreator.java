/*
 * Switch button creator for the leftmost segment, used by TwoButtonsActivationSwitchPanelCreator
 * for its left button. It sets the left background and, on API 21 and above, drops the state list
 * animator.
 */
package ru.fenvavo.basempos.activation.gui.building;

import android.content.Context;
import android.os.Build;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.activation.gui.ActivationButton;

public class LeftActivationSwitchButtonCreator extends ActivationSwitchButtonCreatorTemplate {

    @Override
    protected void customizeButton(Context context, ActivationButton button) {
        button.setBackground(context.getResources().getDrawable(R.drawable.switchbutton_left_bg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setStateListAnimator(null);
        }
    }

}
