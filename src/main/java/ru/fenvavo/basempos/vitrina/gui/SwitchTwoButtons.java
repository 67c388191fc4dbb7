/*
 * Makes two buttons act as a two-way switch that starts on the left. A click marks the clicked
 * button selected and the other unselected, calls the matching callback method and records LEFT or
 * RIGHT. The callback can be replaced at any time, and the default does nothing.
 */
package ru.fenvavo.basempos.vitrina.gui;

import android.view.View;
import android.widget.Button;

public class SwitchTwoButtons {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private Button leftButton;
    private Button rightButton;

    private int selected = LEFT;

    /**
     * A no-op default lets clicks work before setCallback, with no null check in the listener.
     */
    private SwitchTwoButtonsCallback callback = new SwitchTwoButtonsCallback() {
        @Override
        public void onLeftClick() { }

        @Override
        public void onRightClick() { }
    };

    public SwitchTwoButtons(View leftButton, View rightButton) {
        this.leftButton = (Button) leftButton;
        this.rightButton = (Button) rightButton;
        this.leftButton.setSelected(true);
        this.rightButton.setSelected(false);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == SwitchTwoButtons.this.leftButton.getId()) {
                    SwitchTwoButtons.this.leftButton.setSelected(true);
                    SwitchTwoButtons.this.rightButton.setSelected(false);
                    // The callback runs before selected changes, so getSelected called inside
                    // onLeftClick or onRightClick still returns the previous side.
                    callback.onLeftClick();
                    selected = LEFT;
                } else if (view.getId() == SwitchTwoButtons.this.rightButton.getId()) {
                    SwitchTwoButtons.this.leftButton.setSelected(false);
                    SwitchTwoButtons.this.rightButton.setSelected(true);
                    callback.onRightClick();
                    selected = RIGHT;
                }
            }
        };
        this.leftButton.setOnClickListener(onClickListener);
        this.rightButton.setOnClickListener(onClickListener);
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Changes only the stored value: the buttons' selected states are left as they are, so the two
     * can disagree until the next click.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public SwitchTwoButtonsCallback getCallback() {
        return callback;
    }

    public void setCallback(SwitchTwoButtonsCallback callback) {
        this.callback = callback;
    }
}
