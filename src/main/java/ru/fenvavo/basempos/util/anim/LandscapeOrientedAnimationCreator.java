/*
 * Builds landscape animations using horizontal slides. The animation type selects one of two typed
 * creators, and both inherit the same ten-view timing from the nested base class. The element
 * creator, the strategy and the horizontal translate creator are made once per instance and handed
 * to a new typed creator on each call. That typed creator adds the views to the group and then
 * attaches the effects.
 */
package ru.fenvavo.basempos.util.anim;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.fenvavo.basempos.util.anim.elements.AnimationElementsCreator;
import ru.fenvavo.basempos.util.anim.elements.AnimationElementsCreatorImpl;
import ru.fenvavo.basempos.util.anim.enums.AnimationType;

public class LandscapeOrientedAnimationCreator implements OrientedAnimationCreator {
    private final AnimationElementsCreator animationElementsCreator = new AnimationElementsCreatorImpl();
    private final ViewTranslateAnimationWorkingStrategy viewTranslateAnimationWorkingStrategy = new ViewTranslateAnimationWorkingStrategyImpl();
    private final TranslateAnimationCreator translateAnimationCreator = new HorizontalTranslateAnimationCreator();


    @Override
    public void createAnimation(Fragment fragment, ViewGroup viewGroup, AnimationType animationType) {
        final TypedAnimationCreator creator;
        // CONNECTED gets its own creator and every other type gets the connecting one; both
        // inherit identical landscape timing, so the choice changes only the class used.
        switch (animationType) {
            case CONNECTED:
                creator = new ConnectedAnimationCreator(animationElementsCreator, viewTranslateAnimationWorkingStrategy, translateAnimationCreator);
                break;
            default:
                creator = new ConnectingAnimationCreator(animationElementsCreator, viewTranslateAnimationWorkingStrategy, translateAnimationCreator);

        }

        creator.createAnimation(fragment, viewGroup);
    }

    private static class ConnectingAnimationCreator extends AbstractLandscapeTypedAnimationCreator implements TypedAnimationCreator {

        public ConnectingAnimationCreator(AnimationElementsCreator animationElementsCreator, ViewTranslateAnimationWorkingStrategy viewTranslateAnimationWorkingStrategy, TranslateAnimationCreator translateAnimationCreator) {
            super(animationElementsCreator, viewTranslateAnimationWorkingStrategy, translateAnimationCreator);
        }

    }

    private static class ConnectedAnimationCreator extends AbstractLandscapeTypedAnimationCreator implements TypedAnimationCreator {

        public ConnectedAnimationCreator(AnimationElementsCreator animationElementsCreator, ViewTranslateAnimationWorkingStrategy viewTranslateAnimationWorkingStrategy, TranslateAnimationCreator translateAnimationCreator) {
            super(animationElementsCreator, viewTranslateAnimationWorkingStrategy, translateAnimationCreator);
        }

    }

    /**
     * Landscape timing: ten views, a 1000 ms start offset and a 5000 ms full duration.
     */
    private static class AbstractLandscapeTypedAnimationCreator extends AbstractTypedAnimationCreator {
        private static final int VIEWS_COUNT = 10;
        private static final int START_OFFSET_IN_MILLIS = 1000;
        private static final int FULL_DURATION_IN_MILLIS = 5000;
        private final ViewTranslateAnimationWorkingStrategy viewTranslateAnimationWorkingStrategy;
        private final TranslateAnimationCreator translateAnimationCreator;

        public AbstractLandscapeTypedAnimationCreator(AnimationElementsCreator animationElementsCreator, ViewTranslateAnimationWorkingStrategy viewTranslateAnimationWorkingStrategy, TranslateAnimationCreator translateAnimationCreator) {
            super(animationElementsCreator);
            this.viewTranslateAnimationWorkingStrategy = viewTranslateAnimationWorkingStrategy;
            this.translateAnimationCreator = translateAnimationCreator;
        }

        @Override
        protected int getAnimatedViewsCount() {
            return VIEWS_COUNT;
        }

        @Override
        protected void addAnimationEffectsToViews(List<View> viewsToAnimate) {
            // The offset steps by VIEWS_COUNT percent, so the ten views start at 0, 10, …, 90
            // percent of the parent width. Changing the count also changes the step: 20 views
            // would reach 380 percent.
            int currentStartOffsetInPercents = 0;
            for (View v : viewsToAnimate) {
                // The serial duration is the offset times 50, from 500 ms at 10 percent up to 4500
                // ms at 90 percent. The first view, whose offset of 0 would give 0, gets 1
                // instead.
                viewTranslateAnimationWorkingStrategy.createTranslateAnimationForView(v, translateAnimationCreator.createStartTranslateAnimation(currentStartOffsetInPercents), translateAnimationCreator.createSerialTranslateAnimation(), START_OFFSET_IN_MILLIS, currentStartOffsetInPercents == 0 ? 1 : currentStartOffsetInPercents * 50, FULL_DURATION_IN_MILLIS);
                currentStartOffsetInPercents += VIEWS_COUNT;
            }
        }
    }
}
