package ru.fenvavo.basempos.gui.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Abstract class, that implements {@link Animation}
 */
public abstract class CustomAnimation implements Animation {

    protected boolean initAnimation;
    protected Paint paint;

    /**
     * Default constructor. Set up animation object to init stage.
     */
    public CustomAnimation() {
        this.initAnimation = true;
    }

    /**
     * Create paint for drawing animation object
     */
    protected void createPaint() {
        paint = new Paint();
    }

    @Override
    public void init(Canvas canvas) {
        // AnimationView calls init on every frame; the flag limits setup to the first call.
        // calcParams runs before createPaint, so paint is still null inside calcParams.
        if (initAnimation) {
            calcParams(canvas);
            createPaint();
            initAnimation = false;
        }
    }

    /**
     * Calculate params needed for initializing animation object
     * @param canvas drawing canvas
     */
    protected abstract void calcParams(Canvas canvas);
}
