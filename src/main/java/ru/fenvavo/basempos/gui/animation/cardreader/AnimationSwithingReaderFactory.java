/*
 * Chooses the switching strategy for the current card reader type; only ICMP_UPOS and D200 have
 * their own strategies.
 */
package ru.fenvavo.basempos.gui.animation.cardreader;

import android.graphics.drawable.LayerDrawable;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class AnimationSwithingReaderFactory {

    public AnimationSwitching initAnimation(final LayerDrawable layerDrawable, final CardReaderType currentCardReader) {

        // Any other reader type leaves this null, so callers must check for null before calling
        // handleChangeFacade.
        AnimationSwitching animationSwitching = null;

        switch (currentCardReader) {
            case ICMP_UPOS:
                animationSwitching = new AnimationSwitchingStrategyIcmp(layerDrawable);
                break;
            case D200:
                animationSwitching = new AnimationSwitchingStrategyD200(layerDrawable);
                break;
        }

        return animationSwitching;
    }

}
