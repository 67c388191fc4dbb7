/*
 * Picks a creator for the screen orientation from a new factory and has it build an animation of
 * the given type inside the view group.
 */
package ru.fenvavo.basempos.util.anim;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import ru.fenvavo.basempos.util.anim.enums.AnimationType;
import ru.fenvavo.basempos.util.anim.enums.ScreenOrientation;

public class AnimationUtils {

    public static void createAnimation(Fragment fragment, ViewGroup viewGroup, ScreenOrientation screenOrientation, AnimationType animationType) {
        final OrientedAnimationCreator orientedAnimationCreator = new OrientedAnimationCreatorsFactory().getAnimationCreator(screenOrientation);
        orientedAnimationCreator.createAnimation(fragment, viewGroup, animationType);
    }
}
