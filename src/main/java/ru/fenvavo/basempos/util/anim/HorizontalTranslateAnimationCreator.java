/*
 * Builds horizontal translate animations measured in fractions of the parent's width; the vertical
 * position stays fixed.
 */
package ru.fenvavo.basempos.util.anim;

import android.view.animation.TranslateAnimation;

public class HorizontalTranslateAnimationCreator implements TranslateAnimationCreator {


    @Override
    public TranslateAnimation createStartTranslateAnimation(int startOffsetInPercents) {
        return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, (float) startOffsetInPercents / 100, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f);
    }

    @Override
    public TranslateAnimation createSerialTranslateAnimation() {
        return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f);
    }
}
