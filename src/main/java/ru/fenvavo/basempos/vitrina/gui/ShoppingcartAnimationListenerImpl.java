/*
 * Completes the first half of a two-step badge animation: the listener goes on the first
 * animation, and when that ends it swaps the text and starts the revert animation on the same
 * view.
 */
package ru.fenvavo.basempos.vitrina.gui;

import android.view.animation.Animation;
import android.widget.TextView;

/**
 * When the badge has scaled, it shows the new count and scales back to normal size.
 */
public class ShoppingcartAnimationListenerImpl implements Animation.AnimationListener {

    private String text;
    private TextView view;
    private Animation revertAnimation;

    public ShoppingcartAnimationListenerImpl(String text, TextView view, Animation revertAnimation) {
        this.text = text;
        this.view = view;
        this.revertAnimation = revertAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The text changes only at the end, so the old count stays visible while the first
        // animation plays.
        view.setText(text);
        // With no revert animation the text is still set, but nothing further is started.
        if (revertAnimation != null) {
            view.startAnimation(revertAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
