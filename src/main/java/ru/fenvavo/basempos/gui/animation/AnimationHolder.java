package ru.fenvavo.basempos.gui.animation;

/**
 * Interface, that defines animation holder behaviour
 */
public interface AnimationHolder {
    /**
     * Add new animation object to animation holder
     * @param animation animation object
     */
    void addAnimation(Animation animation);

    /**
     * Add lazy animation object to animation holder.
     * Lazy object wouldn't be added to current animation objects, but would be added to animation holder at the end
     * of the current animation objects mapping.
     * @param animation animation object
     */
    void addLazyAnimation(Animation animation);
}
