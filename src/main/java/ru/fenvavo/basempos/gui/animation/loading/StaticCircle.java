/*
 * Draws a ring outline at a fixed centre and radius that does not change on update. It is also the
 * base for the growing dots and the fading rings, whose shared protected fields start as view
 * fractions and become pixels in calcParams.
 */
package ru.fenvavo.basempos.gui.animation.loading;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import ru.fenvavo.basempos.gui.animation.CustomAnimation;

public class StaticCircle extends CustomAnimation {

    protected int color;
    protected float lineWidth;
    protected double radius;
    protected double centerX;
    protected double centerY;

    public StaticCircle(int color, float lineWidth, double radius, double centerX, double centerY) {
        this.color = color;
        this.lineWidth = lineWidth;
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    protected void calcParams(Canvas canvas) {
        double minSide = Math.min(canvas.getWidth(), canvas.getHeight());
        // Values are scaled in place: the width against a 216-pixel reference side, the radius by
        // the smaller side, and the centre by width and height, so a 300 by 200 canvas turns
        // radius 0.35 into 70 pixels.
        lineWidth *= minSide / 216.0;
        radius *= minSide;
        centerX = canvas.getWidth() * centerX;
        centerY = canvas.getHeight() * centerY;
    }

    @Override
    protected void createPaint() {
        // The stroke width reads lineWidth, so it is the pixel value only if calcParams ran first.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth);
    }

    @Override
    public void update(double step) {

    }

    @Override
    public boolean draw(Canvas canvas) {
        RectF rectF = new RectF((float) (centerX - radius), (float) (centerY - radius), (float) (centerX + radius), (float) (centerY + radius));
        canvas.drawOval(rectF, paint);
        return true;
    }
}
