package ru.fenvavo.basempos.gui.animation;

import android.graphics.Canvas;

/**
 * Interface, that defines animation behaviour
 */
public interface Animation {
    /**
     * Initialize animation object before drawing
     * @param canvas drawing canvas
     */
    void init(Canvas canvas);

    /**
     * Update animation object
     * @param deltaValue relative step
     */
    void update(double deltaValue);

    /**
     * Draw animation object
     * @param canvas drawing canvas
     * @return false if animation object ended
     */
    boolean draw(Canvas canvas);
}
