/*
 * Gives the last button of the row the background drawable from its inflate data, if there is any.
 * On Lollipop and later it also removes the state-list animator, so pressing runs no elevation
 * animation.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel.building;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import ru.fenvavo.basempos.transaction.filter.switchpanel.SwitchTypeButton;

public class RightSwitchTypeButtonCreator extends SwitchTypeButtonCreatorTemplate {

    public RightSwitchTypeButtonCreator(InflateData inflateData) {
        super(inflateData);
    }

    @Override
    protected void customizeButton(Context context, SwitchTypeButton button) {
        // With null inflate data the button keeps its theme's background.
        if(inflateData != null)
        {
            Drawable d = context.getResources().getDrawable(inflateData.getDrawableId());
            button.setBackground(d);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            button.setStateListAnimator(null);
    }

}
