/*
 * An Android Button that carries the ActivationType it stands for, so that click handling can read
 * which type a tapped button selects. Each constructor passes its view arguments to the matching
 * Button constructor and stores the type.
 */
package ru.fenvavo.basempos.activation.gui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

public class ActivationButton extends Button {
    /**
     * Fixed at construction with no setter, so a button always reports the type it was built with.
     */
    private final ActivationType connectedActivationType;

    public ActivationButton(Context context, ActivationType connectedActivationType) {
        super(context);
        this.connectedActivationType = connectedActivationType;
    }

    public ActivationButton(Context context, AttributeSet attrs, ActivationType connectedActivationType) {
        super(context, attrs);
        this.connectedActivationType = connectedActivationType;
    }

    public ActivationButton(Context context, AttributeSet attrs, int defStyleAttr, ActivationType connectedActivationType) {
        super(context, attrs, defStyleAttr);
        this.connectedActivationType = connectedActivationType;
    }

    /**
     * Usable only on API 21 and above, where Button has the four-argument constructor.
     */
    @TargetApi (Build.VERSION_CODES.LOLLIPOP)
    public ActivationButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, ActivationType connectedActivationType) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.connectedActivationType = connectedActivationType;
    }

    public ActivationType getConnectedActivationType() {
        return connectedActivationType;
    }
}
