/*
 * Switch button creator for a switch with only one option, used by
 * SingleButtonActivationSwitchPanelCreator. It applies the single-segment background and clears
 * the state list animator on API 21 and above.
 */
package ru.fenvavo.basempos.activation.gui.building;

import android.content.Context;
import android.os.Build;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.activation.gui.ActivationButton;

public class SingleActivationSwitchButtonCreator extends ActivationSwitchButtonCreatorTemplate {

    @Override
    protected void customizeButton(Context context, ActivationButton button) {
        button.setBackground(context.getResources().getDrawable(R.drawable.switchbutton_single_bg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setStateListAnimator(null);
        }
    }
}
