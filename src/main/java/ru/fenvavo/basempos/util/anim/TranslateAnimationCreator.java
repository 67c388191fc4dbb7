/*
 * Supplies each view's start animation at a percentage offset and its serial animation.
 */
package ru.fenvavo.basempos.util.anim;

import android.view.animation.TranslateAnimation;

public interface TranslateAnimationCreator {

    TranslateAnimation createStartTranslateAnimation(int startOffsetInPercents);

    TranslateAnimation createSerialTranslateAnimation();

}
