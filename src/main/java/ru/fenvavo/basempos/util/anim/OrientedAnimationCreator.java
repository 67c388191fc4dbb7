/*
 * Declares the orientation-level creator and a template for type-specific creators. The template's
 * createAnimation asks the element creator for getAnimatedViewsCount() views built with the
 * fragment's activity, adds each one to the group, and then passes the same list to
 * addAnimationEffectsToViews.
 */
package ru.fenvavo.basempos.util.anim;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.fenvavo.basempos.util.anim.elements.AnimationElementsCreator;
import ru.fenvavo.basempos.util.anim.enums.AnimationType;

public interface OrientedAnimationCreator {

    void createAnimation(Fragment fragment, ViewGroup viewGroup, AnimationType animationType);

    interface TypedAnimationCreator {

         void createAnimation(Fragment fragment, ViewGroup viewGroup);

    }

    abstract class AbstractTypedAnimationCreator implements TypedAnimationCreator {
        private final AnimationElementsCreator animationElementsCreator;

        public AbstractTypedAnimationCreator(final AnimationElementsCreator animationElementsCreator) {
            this.animationElementsCreator = animationElementsCreator;
        }

        @Override
        public void createAnimation(Fragment fragment, ViewGroup viewGroup) {
            final List<View> animatedViews = animationElementsCreator.createAnimationElements(fragment.getActivity(), getAnimatedViewsCount());

            // Views are attached before the hook runs, so subclasses receive views that are
            // already inside the group.
            for (View v : animatedViews) {
                viewGroup.addView(v);
            }

            addAnimationEffectsToViews(animatedViews);
        }

        protected abstract int getAnimatedViewsCount();

        protected abstract void addAnimationEffectsToViews(List<View> viewsToAnimate);
    }
}
