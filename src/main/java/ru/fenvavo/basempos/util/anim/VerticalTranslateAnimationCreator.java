/*
 * Builds vertical translate animations in fractions of the parent's height, with no horizontal
 * movement; both kinds end one full height above the view's place.
 */
package ru.fenvavo.basempos.util.anim;

import android.view.animation.TranslateAnimation;

public class VerticalTranslateAnimationCreator implements TranslateAnimationCreator {


    @Override
    public TranslateAnimation createStartTranslateAnimation(int startOffsetInPercents) {
        // An offset of 23 starts 0.23 heights up and runs to 1.0 heights up.
        return new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -1 * ((float) startOffsetInPercents / 100), TranslateAnimation.RELATIVE_TO_PARENT, -1.0f);
    }

    @Override
    public TranslateAnimation createSerialTranslateAnimation() {
        return new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -1.0f);
    }
}
