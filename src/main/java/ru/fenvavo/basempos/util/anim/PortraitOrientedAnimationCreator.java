/*
 * Builds portrait animations using vertical slides. CONNECTED uses a three-view creator and any
 * other type uses a five-view one. Each call builds a new typed creator from the instance's shared
 * element creator, strategy and vertical translate creator. The inherited template adds the views
 * to the group, and then the hook attaches a start and a serial animation to each view. Both types
 * use a 500 ms start offset and a 3000 ms full duration.
 */
package ru.fenvavo.basempos.util.anim;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.fenvavo.basempos.util.anim.elements.AnimationElementsCreator;
import ru.fenvavo.basempos.util.anim.elements.AnimationElementsCreatorImpl;
import ru.fenvavo.basempos.util.anim.enums.AnimationType;

public class PortraitOrientedAnimationCreator implements OrientedAnimationCreator {
    private final AnimationElementsCreator animationElementsCreator = new AnimationElementsCreatorImpl();
    private final ViewTranslateAnimationWorkingStrategy viewTranslateAnimationWorkingStrategy = new ViewTranslateAnimationWorkingStrategyImpl();
    private final TranslateAnimationCreator translateAnimationCreator = new VerticalTranslateAnimationCreator();


    @Override
    public void createAnimation(Fragment fragment, ViewGroup viewGroup, AnimationType animationType) {
        final TypedAnimationCreator creator;
        // CONNECTED selects the three-view creator; every other type gets the five-view connecting
        // one.
        switch (animationType) {
            case CONNECTED:
                creator = new ConnectedAnimationCreator(animationElementsCreator, viewTranslateAnimationWorkingStrategy, translateAnimationCreator);
                break;
            default:
                creator = new ConnectingAnimationCreator(animationElementsCreator, viewTranslateAnimationWorkingStrategy, translateAnimationCreator);

        }

        creator.createAnimation(fragment, viewGroup);
    }

    private static class ConnectingAnimationCreator extends AbstractTypedAnimationCreator implements TypedAnimationCreator {
        private static final int VIEWS_COUNT = 5;
        private static final int START_OFFSET_IN_MILLIS = 500;
        private static final int FULL_DURATION_IN_MILLIS = 3000;
        private final ViewTranslateAnimationWorkingStrategy viewTranslateAnimationWorkingStrategy;
        private final TranslateAnimationCreator translateAnimationCreator;

        public ConnectingAnimationCreator(AnimationElementsCreator animationElementsCreator, ViewTranslateAnimationWorkingStrategy viewTranslateAnimationWorkingStrategy, TranslateAnimationCreator translateAnimationCreator) {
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
            // The five views start 10, 30, 50, 70 and 90 percent of the parent height above their
            // place.
            int currentStartOffsetInPercents = 10;
            for(View v: viewsToAnimate){
                // Serial duration is 3000 minus offset times 30, giving 2700, 2100, 1500, 900 and
                // 300 ms. Offsets must stay below 100 for the duration to stay positive.
                viewTranslateAnimationWorkingStrategy.createTranslateAnimationForView(v, translateAnimationCreator.createStartTranslateAnimation(currentStartOffsetInPercents), translateAnimationCreator.createSerialTranslateAnimation(), START_OFFSET_IN_MILLIS, FULL_DURATION_IN_MILLIS - (currentStartOffsetInPercents * 30), FULL_DURATION_IN_MILLIS);
                currentStartOffsetInPercents += 20;
            }
        }
    }

    private static class ConnectedAnimationCreator extends AbstractTypedAnimationCreator implements TypedAnimationCreator {
        private static final int VIEWS_COUNT = 3;
        private static final int START_OFFSET_IN_MILLIS = 500;
        private static final int FULL_DURATION_IN_MILLIS = 3000;

        private final ViewTranslateAnimationWorkingStrategy viewTranslateAnimationWorkingStrategy;
        private final TranslateAnimationCreator translateAnimationCreator;

        public ConnectedAnimationCreator(AnimationElementsCreator animationElementsCreator, ViewTranslateAnimationWorkingStrategy viewTranslateAnimationWorkingStrategy, TranslateAnimationCreator translateAnimationCreator) {
            super(animationElementsCreator);
            this.viewTranslateAnimationWorkingStrategy = viewTranslateAnimationWorkingStrategy;
            this.translateAnimationCreator = translateAnimationCreator;
        }

        @Override
        protected int getAnimatedViewsCount() {
            return VIEWS_COUNT;
        }

        @Override
        protected void addAnimationEffectsToViews(List<View> viewsToAnimate){
                // Three views at 23, 56 and 89 percent, spaced about a third of the height apart.
                int currentStartOffsetInPercents = 23;
                for(View v: viewsToAnimate){
                    // Same formula: 3000 - 23*30 = 2310, then 1320 and 330 ms.
                    viewTranslateAnimationWorkingStrategy.createTranslateAnimationForView(v, translateAnimationCreator.createStartTranslateAnimation(currentStartOffsetInPercents), translateAnimationCreator.createSerialTranslateAnimation(), START_OFFSET_IN_MILLIS, FULL_DURATION_IN_MILLIS - (currentStartOffsetInPercents * 30), FULL_DURATION_IN_MILLIS);
                    currentStartOffsetInPercents += 33;
                }
        }

    }
}
