/*
 * Drags a view horizontally with the finger and, on release, animates it to the nearest of a list
 * of return points. Each event goes first to a wrapped listener, and this one handles it only when
 * that listener declines. The inner holder keeps the drag origin and the bounds. ACTION_DOWN
 * records the origin, ACTION_MOVE moves the view at once within minX and maxX, and ACTION_UP or
 * ACTION_CANCEL snaps it to a return point. The wrapped listener must be set with
 * setOnTouchListener before the first event arrives.
 */
package ru.fenvavo.basempos.gui.animation;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class SwipeHorizontalTouchListener implements View.OnTouchListener {

    private View.OnTouchListener onTouchListener;
    private AnimationHolder animationHolder;
    private int animationDuration = 200;
    /**
     * Distance within which the view's X counts as resting on a return point or on the left edge.
     */
    private float isNearDelta = 1;
    /**
     * Only the first ACTION_DOWN turns minX into an absolute position, by adding the view's X at
     * that moment.
     */
    private boolean firstTouch = true;
    private boolean wasMovingAfterDown = false;
    private int moveCount = 0;
    /**
     * A release near a return point after at most this many move events is reported as a tap
     * rather than a drag.
     */
    private int moveMaxCount = 10;

    public SwipeHorizontalTouchListener(Float minX, Float maxX, ArrayList<Float> returnPoints, int duration) {
        this.animationDuration = duration;
        // minX and maxX may be null to leave that side unbounded; the duration is used by the snap
        // and revert animations.
        this.animationHolder = new AnimationHolder(minX, maxX, returnPoints);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean onTouch;

        // When the wrapped listener consumes the event, this one reports it as unconsumed and
        // leaves all drag state unchanged.
        if (onTouchListener.onTouch(v, event)) {
            onTouch = false;
        } else {
            onTouch = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    wasMovingAfterDown = false;
                    moveCount = 0;
                    if (firstTouch) {
                        firstTouch = false;
                        animationHolder.setX(v.getX());
                    }
                    animationHolder.setStartRowX(event.getRawX());
                    animationHolder.setStartX(v.getX());
                    // A press on a view already resting on a return point or the left edge is not
                    // consumed, so a click on it can still go through.
                    if (animationHolder.isNear(v.getX(), isNearDelta)) {
                        onTouch = false;
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    wasMovingAfterDown = true;
                    moveCount ++;
                    // Duration zero makes the view follow the finger without delay; the target is
                    // the origin X plus the finger's raw travel, clamped to minX and maxX.
                    v.animate()
                            .x(animationHolder.calculateXPosition(event.getRawX()))
                            .setDuration(0)
                            .start();

                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    v.animate()
                            .x(animationHolder.calculateXpoint(event.getRawX()))
                            .setDuration(animationDuration)
                            .start();
                    // A short gesture that leaves the view near a return point is reported as
                    // unconsumed, the same as a tap.
                    if (animationHolder.isNear(v.getX(), isNearDelta) && moveCount <= moveMaxCount) {
                        onTouch = false;
                    }
                    break;
                default: onTouch = false;
            }
        }

        return onTouch;
    }

    public View.OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * Animates the view back to minX, which after the first touch already includes the view's
     * starting X.
     */
    public void revertAnimation(View v) {
        v.animate()
                .x(animationHolder.getMinX())
                .setDuration(animationDuration)
                .start();
    }

    private class AnimationHolder {
        private Float minX;
        private Float maxX;
        private float startX;
        private float startRowX;
        private float rowX;
        private float x;
        private ArrayList<Float> returnPoints;

        public AnimationHolder(Float minX, Float maxX, ArrayList<Float> returnPoints) {
            this.minX = minX;
            this.maxX = maxX;
            this.returnPoints = returnPoints;
        }

        /**
         * A null minX means there is no left edge, so nothing is near it.
         */
        public boolean isNearLeftEdge(float x, float delta) {
            return minX != null && Math.abs(x - minX) <= delta;
        }

        public boolean isNear(float x, float delta) {
            for (Float point : returnPoints) {
                if (Math.abs(x - point) <= delta) return true;
            }

            return isNearLeftEdge(x, delta);
        }

        // Snaps the dragged position to the closest return point
        public float calculateXpoint(Float eventX) {
            // Example: startX 0, startRowX 100 and eventX 160 give 60. With return points 0 and
            // 120, both are 60 away, and because the test uses <=, the later point, 120, wins.
            // With no return points, the unsnapped position is returned.
            float mathPosition = startX + eventX - startRowX;
            float position = mathPosition;
            float alpha = -1;
            for (Float point : returnPoints) {
                // The first point seeds alpha, so its own distance passes the test.
                if (alpha < 0) alpha = Math.abs(mathPosition - point);
                if (Math.abs(mathPosition - point) <= alpha) {
                    alpha = Math.abs(mathPosition - point);
                    position = point;
                }
            }

            return position;
        }

        public float calculateXPosition(float eventX) {
            float mathPosition = startX + eventX - startRowX;
            float position = mathPosition;

            if (checkMin(mathPosition)) {
                position = minX;
            }  else if  (checkMax(mathPosition)) {
                position = maxX;
            } else {
                // rowX is updated only while the position stays inside the bounds.
                rowX = eventX;
            }

            return position;
        }

        public boolean checkMin(float position) {
            return ((minX != null) && (position < minX));
        }

        public boolean checkMax(float position) {
            return ((maxX != null) && (position > maxX));
        }

        public float getMinX() {
            return minX;
        }

        public void setMinX(float minX) {
            this.minX = minX;
        }

        public float getMaxX() {
            return maxX;
        }

        public void setMaxX(float maxX) {
            this.maxX = maxX;
        }

        public float getStartX() {
            return startX;
        }

        public void setStartX(float startX) {
            this.startX = startX;
        }

        public float getX() {
            return x;
        }

        // Shifts the left bound by the view's initial position
        public void setX(float x) {
            this.x = x;
            // Called from the first ACTION_DOWN only; another call would shift minX a second time.
            if (minX != null) this.minX += x;
        }

        public float getStartRowX() {
            return startRowX;
        }

        public void setStartRowX(float startRowX) {
            this.startRowX = startRowX;
        }

        public float getRowX() {
            return rowX;
        }

        public void setRowX(float rowX) {
            this.rowX = rowX;
        }
    }
}
