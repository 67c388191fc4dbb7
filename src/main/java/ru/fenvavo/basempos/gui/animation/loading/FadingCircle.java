/*
 * Draws a ring that grows from its start radius toward a larger one while its colour fades to
 * transparent, both driven by changeState. update advances changeState from 0 to 1 by step divided
 * by animationDuration, and draw returns true only while changeState is still below 1.
 */
package ru.fenvavo.basempos.gui.animation.loading;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

public class FadingCircle extends StaticCircle {

    private double radiusChange;
    private double animationDuration;
    private double changeState;

    public FadingCircle(int color, float lineWidth, double radius, double centerX, double centerY, double maxRadius, double animationDuration) {
        super(color, lineWidth, radius, centerX, centerY);
        this.radiusChange = maxRadius - radius;
        this.animationDuration = animationDuration;
        this.changeState = 0;
    }

    @Override
    protected void calcParams(Canvas canvas) {
        super.calcParams(canvas);
        // radiusChange starts as a fraction of the smaller canvas side, like radius, and becomes
        // pixels here.
        radiusChange *= Math.min(canvas.getWidth(), canvas.getHeight());
    }

    private void recreatePaint() {
        // Alpha scales by 1 minus changeState: with duration 0.3 and a step of 0.1, changeState is
        // one third and alpha is two thirds of the colour's own.
        int newColor = Color.argb((int) (Color.alpha(color) * (1 - changeState)), Color.red(color), Color.green(color), Color.blue(color));
        paint.setColor(newColor);
    }

    @Override
    public void update(double step) {
        double change = step / animationDuration;
        changeState += change;
        if (changeState > 1) {
            changeState = 1.0;
        }
        recreatePaint();
    }

    @Override
    public boolean draw(Canvas canvas) {
        double currentRadius = radius + changeState * radiusChange;
        RectF rectF = new RectF((float) (centerX - currentRadius), (float) (centerY - currentRadius), (float) (centerX + currentRadius), (float) (centerY + currentRadius));
        canvas.drawOval(rectF, paint);
        return changeState < 1;
    }
}
