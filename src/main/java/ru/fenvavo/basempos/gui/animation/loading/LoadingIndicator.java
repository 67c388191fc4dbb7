/*
 * Builds a loading spinner from drawing pieces that share the app's primary colour: a fixed outer
 * ring, a line rotating about the centre, and four small dots that swell whenever the line sweeps
 * past them. Each swell also spawns a ring that expands and fades. The constants give sizes and
 * positions as fractions of the view, and each piece turns them into pixels once it knows the
 * canvas. init builds the pieces and hands them to AnimationView through addAnimation.
 */
package ru.fenvavo.basempos.gui.animation.loading;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.animation.AnimationView;

public class LoadingIndicator extends AnimationView {

    /**
     * Line widths are in pixels for a 216-pixel smaller side and scale with it, so 6 becomes 12 on
     * a 432-pixel canvas.
     */
    private static final float STATIC_CIRCLE_LINE_WIDTH = 6;
    /**
     * Radius and length coefficients are fractions of the smaller canvas side, while centre and
     * start coefficients are fractions of width and height respectively, so 0.5 and 0.5 is the
     * middle.
     */
    private static final double STATIC_CIRCLE_RADIUS_COEF = 0.35;
    private static final double STATIC_CIRCLE_CENTER_X_COEF = 0.5;
    private static final double STATIC_CIRCLE_CENTER_Y_COEF = 0.5;

    private static final float ROTATING_LINE_WIDTH = 5;
    private static final double ROTATING_LINE_LENGTH = 0.31;
    private static final double ROTATING_LINE_START_X = 0.5;
    private static final double ROTATING_LINE_START_Y = 0.5;
    /**
     * Angles are in radians, counted counter-clockwise on screen from the positive x axis because
     * RotatingLine draws with the sine negated, so the line starts pointing up and to the right.
     */
    private static final double ROTATING_LINE_START_ANGLE = Math.PI / 4;
    /**
     * The negative speed turns the line clockwise, half a turn per unit of step.
     */
    private static final double ROTATING_LINE_ANGLE_SPEED = -Math.PI;

    private static final float SLAMMING_CIRCLE_1_LINE_WIDTH = 1;
    private static final double SLAMMING_CIRCLE_1_RADIUS_COEF = 0.016;
    private static final double SLAMMING_CIRCLE_1_MAX_RADIUS_COEF = 0.024;
    /**
     * Each dot's centre sets the angle at which the line reaches it; this first dot, below and
     * slightly left of centre, sits near 4.5 radians on a square canvas.
     */
    private static final double SLAMMING_CIRCLE_1_CENTER_X_COEF = 0.45;
    private static final double SLAMMING_CIRCLE_1_CENTER_Y_COEF = 0.74;
    /**
     * The duration covers the whole swell, half growing and half shrinking, since SlammingCircle
     * advances at twice step divided by this value.
     */
    private static final double SLAMMING_CIRCLE_1_ANIMATION_DURATION = 0.2;

    private static final float SLAMMING_CIRCLE_2_LINE_WIDTH = 1;
    private static final double SLAMMING_CIRCLE_2_RADIUS_COEF = 0.028;
    private static final double SLAMMING_CIRCLE_2_MAX_RADIUS_COEF = 0.042;
    private static final double SLAMMING_CIRCLE_2_CENTER_X_COEF = 0.33;
    private static final double SLAMMING_CIRCLE_2_CENTER_Y_COEF = 0.55;
    private static final double SLAMMING_CIRCLE_2_ANIMATION_DURATION = 0.2;

    private static final float SLAMMING_CIRCLE_3_LINE_WIDTH = 1;
    private static final double SLAMMING_CIRCLE_3_RADIUS_COEF = 0.032;
    private static final double SLAMMING_CIRCLE_3_MAX_RADIUS_COEF = 0.048;
    private static final double SLAMMING_CIRCLE_3_CENTER_X_COEF = 0.47;
    private static final double SLAMMING_CIRCLE_3_CENTER_Y_COEF = 0.3;
    private static final double SLAMMING_CIRCLE_3_ANIMATION_DURATION = 0.2;

    private static final float SLAMMING_CIRCLE_4_LINE_WIDTH = 1;
    private static final double SLAMMING_CIRCLE_4_RADIUS_COEF = 0.024;
    private static final double SLAMMING_CIRCLE_4_MAX_RADIUS_COEF = 0.036;
    private static final double SLAMMING_CIRCLE_4_CENTER_X_COEF = 0.64;
    private static final double SLAMMING_CIRCLE_4_CENTER_Y_COEF = 0.6;
    private static final double SLAMMING_CIRCLE_4_ANIMATION_DURATION = 0.2;

    /**
     * These are public because SlammingCircle reads them to build each fading ring, which starts
     * on the outer ring's radius of 0.35 and grows to 0.5 of the smaller side over 0.3 units of
     * step.
     */
    public static final float FADING_CIRCLE_LINE_WIDTH = 4;
    public static final double FADING_CIRCLE_RADIUS_COEF = 0.35;
    public static final double FADING_CIRCLE_MAX_RADIUS_COEF = 0.5;
    public static final double FADING_CIRCLE_CENTER_X_COEF = 0.5;
    public static final double FADING_CIRCLE_CENTER_Y_COEF = 0.5;
    public static final double FADING_CIRCLE_ANIMATION_DURATION = 0.3;

    private int primaryColor;

    public LoadingIndicator(Context context) {
        super(context);
    }

    public LoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        super.init();
        // The colour is read before any piece is built because every constructor below copies it.
        primaryColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        createStaticCircle();
        // The line is built before the dots because each dot holds it, both to test sweeps and to
        // find its own angle from the line's start point.
        RotatingLine rotatingLine = createRotatingLine();
        createSlammingCircles(rotatingLine);
    }

    private void createStaticCircle() {
        StaticCircle staticCircle = new StaticCircle(
                primaryColor,
                STATIC_CIRCLE_LINE_WIDTH,
                STATIC_CIRCLE_RADIUS_COEF,
                STATIC_CIRCLE_CENTER_X_COEF,
                STATIC_CIRCLE_CENTER_Y_COEF
        );
        addAnimation(staticCircle);
    }

    private RotatingLine createRotatingLine() {
        RotatingLine rotatingLine = new RotatingLine(
                primaryColor,
                ROTATING_LINE_WIDTH,
                ROTATING_LINE_LENGTH,
                ROTATING_LINE_START_X,
                ROTATING_LINE_START_Y,
                ROTATING_LINE_START_ANGLE,
                ROTATING_LINE_ANGLE_SPEED
        );
        addAnimation(rotatingLine);
        return rotatingLine;
    }

    private void createSlammingCircles(RotatingLine rotatingLine) {
        // Each dot also gets this view so it can add fading rings while it runs.
        SlammingCircle slammingCircle1 = new SlammingCircle(
                primaryColor,
                SLAMMING_CIRCLE_1_LINE_WIDTH,
                SLAMMING_CIRCLE_1_RADIUS_COEF,
                SLAMMING_CIRCLE_1_CENTER_X_COEF,
                SLAMMING_CIRCLE_1_CENTER_Y_COEF,
                SLAMMING_CIRCLE_1_MAX_RADIUS_COEF,
                SLAMMING_CIRCLE_1_ANIMATION_DURATION,
                rotatingLine,
                this
        );
        SlammingCircle slammingCircle2 = new SlammingCircle(
                primaryColor,
                SLAMMING_CIRCLE_2_LINE_WIDTH,
                SLAMMING_CIRCLE_2_RADIUS_COEF,
                SLAMMING_CIRCLE_2_CENTER_X_COEF,
                SLAMMING_CIRCLE_2_CENTER_Y_COEF,
                SLAMMING_CIRCLE_2_MAX_RADIUS_COEF,
                SLAMMING_CIRCLE_2_ANIMATION_DURATION,
                rotatingLine,
                this
        );
        SlammingCircle slammingCircle3 = new SlammingCircle(
                primaryColor,
                SLAMMING_CIRCLE_3_LINE_WIDTH,
                SLAMMING_CIRCLE_3_RADIUS_COEF,
                SLAMMING_CIRCLE_3_CENTER_X_COEF,
                SLAMMING_CIRCLE_3_CENTER_Y_COEF,
                SLAMMING_CIRCLE_3_MAX_RADIUS_COEF,
                SLAMMING_CIRCLE_3_ANIMATION_DURATION,
                rotatingLine,
                this
        );
        SlammingCircle slammingCircle4 = new SlammingCircle(
                primaryColor,
                SLAMMING_CIRCLE_4_LINE_WIDTH,
                SLAMMING_CIRCLE_4_RADIUS_COEF,
                SLAMMING_CIRCLE_4_CENTER_X_COEF,
                SLAMMING_CIRCLE_4_CENTER_Y_COEF,
                SLAMMING_CIRCLE_4_MAX_RADIUS_COEF,
                SLAMMING_CIRCLE_4_ANIMATION_DURATION,
                rotatingLine,
                this
        );

        addAnimation(slammingCircle1);
        addAnimation(slammingCircle2);
        addAnimation(slammingCircle3);
        addAnimation(slammingCircle4);
    }
}
