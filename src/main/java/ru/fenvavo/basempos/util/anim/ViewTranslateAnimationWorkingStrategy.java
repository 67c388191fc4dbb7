/*
 * Contract that applies a start and a serial translate animation to one view, with the given start
 * offset and durations.
 */
package ru.fenvavo.basempos.util.anim;

import android.view.View;
import android.view.animation.TranslateAnimation;

public interface ViewTranslateAnimationWorkingStrategy {

    void createTranslateAnimationForView(View view, TranslateAnimation startAnimation, TranslateAnimation serialAnimation, int startOffsetInMillis, int serialAnimationDuration, int fullDuration);

}
