package ru.fenvavo.basempos.gui.animation.cardreader;

/**
 * Runs the button transitions for one card reader model.
 */
public interface AnimationSwitching {

    void handleChangeFacade();

    /**
     * Stops the transitions started by handleChangeFacade.
     */
    void stop();

}
