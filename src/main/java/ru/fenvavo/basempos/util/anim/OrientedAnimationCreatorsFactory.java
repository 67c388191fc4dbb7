/*
 * Maps a screen orientation to a new creator: LANDSCAPE gets the horizontal landscape creator and
 * every other value gets the vertical portrait one.
 */
package ru.fenvavo.basempos.util.anim;

import ru.fenvavo.basempos.util.anim.enums.ScreenOrientation;

public class OrientedAnimationCreatorsFactory {
    public OrientedAnimationCreator getAnimationCreator(final ScreenOrientation screenOrientation){
        final OrientedAnimationCreator creator;
        switch (screenOrientation){
            case LANDSCAPE:
                creator = new LandscapeOrientedAnimationCreator();
                break;
            default:
                creator = new PortraitOrientedAnimationCreator();

        }
        return creator;
    }
}
