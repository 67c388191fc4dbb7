/*
 * Draws a line from a fixed start point whose angle advances by angleSpeed times step on each
 * update; the sine is negated so positive angles point up on screen. The line keeps the angle from
 * before the last update, so intersect can tell whether a given angle was swept during that
 * update, which is how SlammingCircle detects the line passing it.
 */
package ru.fenvavo.basempos.gui.animation.loading;

import android.graphics.Canvas;
import android.graphics.Paint;

import ru.fenvavo.basempos.gui.animation.CustomAnimation;

public class RotatingLine extends CustomAnimation {

    private double angleSpeed;

    private double previousAngle;
    private double currentAngle;

    private int color;
    private float lineWidth;
    private double length;
    private double startX;
    private double startY;

    private static final double MAX_ANGLE = 2 * Math.PI;

    public RotatingLine(int color, float lineWidth, double length, double startX, double startY, double angle, double angleSpeed) {
        this.color = color;
        this.lineWidth = lineWidth;
        this.length = length;
        this.startX = startX;
        this.startY = startY;
        this.currentAngle = angle;
        this.previousAngle = angle;
        this.angleSpeed = angleSpeed;
    }

    private void cutAngle() {
        // Both angles shift together by a full turn so the swept gap between them is kept. They
        // are lifted while either is negative but lowered only while both exceed a full turn, so
        // previous 0.1 and current -0.057 become 6.383 and 6.226 and stay there.
        while (currentAngle < 0 || previousAngle < 0) {
            currentAngle += MAX_ANGLE;
            previousAngle += MAX_ANGLE;
        }
        while (currentAngle > MAX_ANGLE && previousAngle > MAX_ANGLE) {
            currentAngle -= MAX_ANGLE;
            previousAngle -= MAX_ANGLE;
        }

    }

    @Override
    protected void calcParams(Canvas canvas) {
        double minSide = Math.min(canvas.getWidth(), canvas.getHeight());
        // Fields are scaled in place, with the stroke measured against a 216-pixel reference side,
        // so this must run once per instance.
        lineWidth *= minSide / 216.0;
        length *= minSide;
        startX = canvas.getWidth() * startX;
        startY = canvas.getHeight() * startY;
    }

    @Override
    protected void createPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth);
    }

    @Override
    public boolean draw(Canvas canvas) {
        double xOffset = length * Math.cos(currentAngle);
        double yOffset = -length * Math.sin(currentAngle);
        canvas.drawLine((float) startX, (float) startY, (float) (startX + xOffset), (float) (startY + yOffset), paint);
        return true;
    }

    @Override
    public void update(double step) {
        previousAngle = currentAngle;
        currentAngle += angleSpeed * step;
        cutAngle();
    }

    public boolean intersect(double angle) {
        // bring the angle into the turn of the swept interval before comparing
        while (angle + MAX_ANGLE < Math.max(currentAngle, previousAngle)) {
            angle += MAX_ANGLE;
        }
        // The bounds are strict in either direction. With previous 6.383 and current 6.226, angle
        // 0.05 is lifted to 6.333 and counts, while an angle equal to an endpoint does not count,
        // and no angle counts when the line did not move.
        return angle > previousAngle && angle < currentAngle ||
                angle < previousAngle && angle > currentAngle;
    }

    public double getStartX() {
        return startX;
    }

    public double getStartY() {
        return startY;
    }
}
