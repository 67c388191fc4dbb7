/*
 * Fills the activation switch container with two equal-width buttons separated by a thin
 * transparent gap. The left button uses the left-segment creator and the type passed as first. The
 * right button uses the right-segment creator and the type passed as second. Both are registered
 * with the listener and added to the root in left-to-right order. At the end the left button is
 * clicked programmatically, which runs its click handling as if tapped.
 */
package ru.fenvavo.basempos.activation.gui.building;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ru.fenvavo.basempos.activation.ActivationTypeSwitchListener;
import ru.fenvavo.basempos.activation.gui.ActivationButton;
import ru.fenvavo.basempos.util.ActivationTypeUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

public class TwoButtonsActivationSwitchPanelCreator implements ActivationSwitchPanelCreator {
    private final ActivationSwitchButtonCreator leftActivationSwitchButtonCreator;
    private final ActivationSwitchButtonCreator rightActivationSwitchButtonCreator;

    private final ActivationType first;
    private final ActivationType second;

    /**
     * ActivationTypeSwitchInflater passes the array's second entry as first, so with types {A, B}
     * the left button shows B and the right button shows A.
     */
    public TwoButtonsActivationSwitchPanelCreator(ActivationType first, ActivationType second) {
        this.leftActivationSwitchButtonCreator = new LeftActivationSwitchButtonCreator();
        this.rightActivationSwitchButtonCreator = new RightActivationSwitchButtonCreator();
        this.first = first;
        this.second = second;
    }

    @Override
    public void createSwitchPanel(Context context, LinearLayout root, ActivationTypeSwitchListener activationTypeSwitchListener) {
        //<editor-fold desc="LeftButton">
        /* Left mButton */
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width 0 with weight 1 makes a button take a share of the space left after fixed-width
        // children. Because the right button reuses llp, the two buttons split that space equally.
        llp.weight = 1;
        ActivationButton leftButton = leftActivationSwitchButtonCreator.createButton(context, first);
        leftButton.setLayoutParams(llp);
        leftButton.setText(ActivationTypeUtils.getText(first));

        /* add to stateSwitch as first */
        activationTypeSwitchListener.addTab(leftButton);

        /* add left mButton */
        root.addView(leftButton);
        //</editor-fold>

        //<editor-fold desc="DividingLine">
        /* Dividing line */
        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        // A 2-pixel-wide, full-height view that is transparent, so it shows as a gap between the
        // two button backgrounds.
        LinearLayout.LayoutParams llLine = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        line.setLayoutParams(llLine);

        /* add line to container */
        root.addView(line);
        //</editor-fold>

        //<editor-fold desc="RightButton">
        /* Right mButton */
        ActivationButton rightButton = rightActivationSwitchButtonCreator.createButton(context, second);
        rightButton.setLayoutParams(llp);
        rightButton.setText(ActivationTypeUtils.getText(second));

        /* add to stateSwitch as second */
        activationTypeSwitchListener.addTab(rightButton);

        /* add right button */
        root.addView(rightButton);
        //</editor-fold>

        /* auto-press mButton */
        leftButton.performClick();
    }
}
