/*
 * Builds a switch button in fixed steps: shared text size, text case and text color come first,
 * then the subclass hook sets the rest, so the positional variants differ only in customizeButton.
 */
package ru.fenvavo.basempos.activation.gui.building;

import android.content.Context;
import android.util.TypedValue;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.activation.gui.ActivationButton;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

public abstract class ActivationSwitchButtonCreatorTemplate implements ActivationSwitchButtonCreator {

    @Override
    public ActivationButton createButton(Context context, ActivationType activationType) {
        ActivationButton button = new ActivationButton(context, activationType);
        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX to keep the value
        // from being scaled a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.switch_button_text_size));
        button.setTransformationMethod(null);
        button.setTextColor(context.getResources().getColorStateList(R.color.switchbutton_text));
        customizeButton(context, button);
        return button;
    }

    protected abstract void customizeButton(Context context, ActivationButton button);
}
