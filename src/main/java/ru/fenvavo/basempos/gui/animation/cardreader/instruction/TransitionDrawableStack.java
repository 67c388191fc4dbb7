/*
 * Pairs a TransitionDrawable with how many forward-and-back cycles AnimationSwitchingInstruction
 * plays on it before moving to the next entry; both values are fixed at construction.
 */
package ru.fenvavo.basempos.gui.animation.cardreader.instruction;

import android.graphics.drawable.TransitionDrawable;

public class TransitionDrawableStack {
    private TransitionDrawable transitionDrawable;
    private int repeats;

    public TransitionDrawableStack(TransitionDrawable transitionDrawable, int repeats) {
        this.transitionDrawable = transitionDrawable;
        this.repeats = repeats;
    }

    public TransitionDrawable getTransitionDrawable() {
        return transitionDrawable;
    }

    public int getRepeats() {
        return repeats;
    }
}
