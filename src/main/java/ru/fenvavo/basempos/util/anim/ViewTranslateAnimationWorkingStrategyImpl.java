/*
 * Chains two translate animations on one view: a one-shot lead-in that runs linearly after a start
 * delay, then an endlessly repeating animation started from the lead-in's end callback. Both are
 * drawn above other content and use a linear interpolator, and the caller supplies both animation
 * objects and every timing in milliseconds.
 */
package ru.fenvavo.basempos.util.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class ViewTranslateAnimationWorkingStrategyImpl implements ViewTranslateAnimationWorkingStrategy {

    @Override
    public void createTranslateAnimationForView(final View v, TranslateAnimation startAnimation, final TranslateAnimation serialAnimation, final int startOffset, int startDuration, final int fullDuration) {
        startAnimation.setZAdjustment(Animation.ZORDER_TOP);
        startAnimation.setDuration(startDuration);
        startAnimation.setRepeatCount(0);
        startAnimation.setStartOffset(startOffset);
        startAnimation.setInterpolator(new LinearInterpolator());
        // The repeating animation is set up only here, when the lead-in finishes, so its duration
        // and repeat settings take effect from that moment.
        startAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                serialAnimation.setZAdjustment(Animation.ZORDER_TOP);
                serialAnimation.setDuration(fullDuration);
                serialAnimation.setRepeatCount(Animation.INFINITE);
                serialAnimation.setInterpolator(new LinearInterpolator());
                v.startAnimation(serialAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(startAnimation);
    }
}
