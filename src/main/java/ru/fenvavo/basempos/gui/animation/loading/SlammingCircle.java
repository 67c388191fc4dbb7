/*
 * Draws a small filled dot that swells once the rotating line sweeps over its direction from the
 * line's start point, then shrinks back. On each such sweep it also creates a FadingCircle and
 * passes it to the LoadingIndicator through addLazyAnimation. changeState moves between 0 and 1
 * and sets the radius between the base and the maximum.
 */
package ru.fenvavo.basempos.gui.animation.loading;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class SlammingCircle extends StaticCircle {

    private double radiusChange;
    private double animationDuration;
    private double changeState;

    private boolean increasing;

    private RotatingLine rotatingLine;
    private double animationAngle;

    private LoadingIndicator loadingIndicator;

    public SlammingCircle(int color, float lineWidth, double radius, double centerX, double centerY, double maxRadius, double animationDuration, RotatingLine rotatingLine, LoadingIndicator loadingIndicator) {
        super(color, lineWidth, radius, centerX, centerY);
        this.radiusChange = maxRadius - radius;
        this.animationDuration = animationDuration;
        this.changeState = 0;
        this.increasing = false;
        this.rotatingLine = rotatingLine;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    protected void calcParams(Canvas canvas) {
        super.calcParams(canvas);
        // This reads the line's start point, which is in pixels only after the line's own
        // calcParams has run.
        radiusChange *= Math.min(canvas.getWidth(), canvas.getHeight());
        double length = Math.sqrt((centerX - rotatingLine.getStartX()) * (centerX - rotatingLine.getStartX()) +
                (centerY - rotatingLine.getStartY()) * (centerY - rotatingLine.getStartY()));
        // acos gives 0 to pi from the x offset alone, so for a centre below the start point the
        // angle becomes 2 pi minus it, matching RotatingLine's upward positive angles. On a
        // 200-pixel square, dot one at (90, 148) seen from (100, 100) gives 1.776, then 4.507.
        animationAngle = Math.acos((centerX - rotatingLine.getStartX()) / length);
        if (centerY > rotatingLine.getStartY()) {
            animationAngle = 2 * Math.PI - animationAngle;
        }
    }

    @Override
    protected void createPaint() {
        super.createPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public boolean draw(Canvas canvas) {
        double currentRadius = radius + radiusChange * changeState;
        RectF rectF = new RectF((float) (centerX - currentRadius), (float) (centerY - currentRadius), (float) (centerX + currentRadius), (float) (centerY + currentRadius));
        canvas.drawOval(rectF, paint);
        return true;
    }

    @Override
    public void update(double step) {
        // Each update whose sweep crosses the dot's angle restarts growth and adds another fading
        // ring, even while the dot is still swelling.
        if (rotatingLine.intersect(animationAngle)) {
            increasing = true;
            createFadingCircle();
        }
        // The factor 2 fits both halves into one animationDuration: with 0.2 and a step of 0.05
        // the change is 0.5, so the dot reaches full size in two updates and shrinks back in two
        // more.
        double change = step / animationDuration * 2;
        if (increasing) {
            changeState += change;
            if (changeState > 1) {
                changeState = 1.0;
                increasing = false;
            }
        } else {
            changeState -= change;
            if (changeState < 0) {
                changeState = 0.0;
            }
        }
    }

    private void createFadingCircle() {
        FadingCircle fadingCircle = new FadingCircle(
                color,
                LoadingIndicator.FADING_CIRCLE_LINE_WIDTH,
                LoadingIndicator.FADING_CIRCLE_RADIUS_COEF,
                LoadingIndicator.FADING_CIRCLE_CENTER_X_COEF,
                LoadingIndicator.FADING_CIRCLE_CENTER_Y_COEF,
                LoadingIndicator.FADING_CIRCLE_MAX_RADIUS_COEF,
                LoadingIndicator.FADING_CIRCLE_ANIMATION_DURATION
        );
        loadingIndicator.addLazyAnimation(fadingCircle);
    }
}
