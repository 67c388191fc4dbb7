/*
 * Walks the view tree depth first and sets the enabled state on each Button and ImageButton it
 * finds. Nested containers are recursed into; other views and the container itself keep their
 * state.
 */
package ru.fenvavo.basempos.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * Enables or disables every button inside a container, at any depth.
 */
public class ViewsEnablingUtils {

    public static void buttonsEnabling(ViewGroup container, boolean enabled) {
        // A null container does nothing, so callers need not check first.
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof Button || child instanceof ImageButton) {
                child.setEnabled(enabled);
            } else if (child instanceof ViewGroup) {
                buttonsEnabling((ViewGroup) child, enabled);
            }
        }
    }
}
