/*
 * A button bound for its whole life to one data holder, which it exposes to listeners and panels.
 * Its on/off state is the view's own selected flag, and isDefault records whether the builder
 * marked it as a default pick, so that reset can restore that state.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import ru.fenvavo.basempos.transaction.filter.switchpanel.building.SwitchButtonDataHolder;

public class SwitchTypeButton extends AppCompatButton {

    /**
     * Set to true by the panel builder for buttons whose index is in the default picks, otherwise
     * false.
     */
    boolean isDefault = false;

    private final SwitchButtonDataHolder connectedType;

    public SwitchTypeButton(Context context, AttributeSet attrs, int defStyleAttr, SwitchButtonDataHolder connectedType) {

        super(context, attrs, defStyleAttr);
        this.connectedType = connectedType;
    }

    public SwitchTypeButton(Context context, AttributeSet attrs, SwitchButtonDataHolder connectedType) {

        super(context, attrs);
        this.connectedType = connectedType;
    }

    public SwitchTypeButton(Context context, SwitchButtonDataHolder connectedType) {

        super(context);
        this.connectedType = connectedType;
    }

    public SwitchButtonDataHolder getConnectedType() {
        return connectedType;
    }

    /**
     * Restores the start state: selected exactly when the button is a default pick.
     */
    public void resetHead() {
        setSelected(isDefault);
    }

    /**
     * Same effect as resetHead.
     */
    public void reset() {
        setSelected(isDefault);
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
