/*
 * Builds a switch button in two steps. createButton constructs it, themed by the inflate data's
 * style when present, and turns off text transformation. Each subclass's customizeButton then
 * applies its own background and press behaviour.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel.building;

import android.content.Context;
import android.view.ContextThemeWrapper;

import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButton;

public abstract class SwitchTypeButtonCreatorTemplate implements SwitchTypeButtonCreator {

    protected InflateData inflateData = null;

    public SwitchTypeButtonCreatorTemplate(InflateData inflateData) {
        this.inflateData = inflateData;
    }

    protected abstract void customizeButton(Context context, SwitchTypeButton button);

    @Override
    public SwitchTypeButton createButton(Context context, SwitchButtonDataHolder type) {
        // Without inflate data the button keeps the plain context and default style
        SwitchTypeButton button = inflateData == null
                ? new SwitchTypeButton(context, null, type)
                : new SwitchTypeButton(
                        new ContextThemeWrapper(context, inflateData.getStyle()),
                        null,
                        inflateData.getStyle(),
                        type);

        // Clearing the transformation method stops a theme's all-caps setting from altering the
        // holder name that is shown.
        button.setTransformationMethod(null);
        // customizeButton receives the unwrapped context, so its drawable is loaded without the
        // style overlay.
        customizeButton(context, button);
        return button;
    }
}
