/*
 * Custom view that draws an animated check mark as two straight strokes: a short leg going
 * down-right at 45 degrees, then a longer leg rising to the right from its end. Sizes come from
 * XML attributes or from dp strings parsed once in init, and are scaled to pixels by the display
 * density. start() builds two ObjectAnimators that drive the leg lengths through the reflective
 * setters. When the first leg reaches full length, its setter starts the second animator, and each
 * setter call invalidates so draw() repaints the partial path.
 */
package ru.fenvavo.basempos.gui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import ru.fenvavo.basempos.R;

/**
 * Animated check mark drawn as two legs.
 */
public class CheckMarkView extends View {

    /**
     * ObjectAnimator calls the setter named "set" plus the capitalised property name, so these
     * strings must stay in step with setFirst_leg_length and setSecond_leg_length.
     */
    private static final String FIRST_LEG_LENGTH = "first_leg_length";
    private static final String SECOND_LEG_LENGTH = "second_leg_length";

    /**
     * Shares of total_duration for each leg; with the default 1500 ms the first leg takes 600 ms
     * and the second 900 ms.
     */
    private static final Double FIRST_LEG_TIME_PORTION = .4;
    private static final Double SECOND_LEG_TIME_PORTION = .6;
    private static final Float ZERO = 0f;

    /**
     * Current drawn leg lengths; once start() runs, the animators rewrite them in pixels on every
     * frame.
     */
    protected float first_leg_length = 50;
    protected float second_leg_length = 100;
    /**
     * Multiplied by the density in init, so after construction this holds pixels rather than the
     * configured value.
     */
    protected int stroke_width = 20;
    protected int total_duration = 1500;

    protected int stroke_color = 0xFF000000;
    protected int offset_x = 0;
    protected int offset_y = 0;

    /**
     * Target leg lengths in unscaled units; resetAnimation multiplies them by the density to get
     * each animator's end value.
     */
    protected float mPlaceHolderFirstLegLength = 50;
    protected float mPlaceHolderSecondLegLength = 100;

    protected DisplayMetrics mMetrics = new DisplayMetrics();

    protected Paint mPaint;

    protected String first_leg_length_dp;
    protected String second_leg_length_dp;
    protected String offset_x_dp;
    protected String offset_y_dp;

    protected ObjectAnimator mFirstLegAnimator;
    protected ObjectAnimator mSecondLegAnimator;

    /**
     * draw() renders nothing until start() sets shouldAnimateFirst; shouldAnimateSecond shows the
     * second leg only once the first is complete.
     */
    private boolean shouldAnimateFirst = false;
    private boolean shouldAnimateSecond = false;

    private Animator.AnimatorListener animatorListener;

    /**
     * Default Constructor
     *
     * @param context of the view {@link Context}
     */
    public CheckMarkView(Context context) {
        super(context);
        init(context);
    }

    /**
     *
     * @param context of the view {@link Context}
     * @param attrs are the attributes that allow us to set the properties of the View {@link AttributeSet}
     */
    public CheckMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // When an attribute is absent, its current field default is used; the dp strings stay null
        // if unset and are parsed later in init.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.check_mark_view);
        Float firstLegLength = attributes.getFloat(R.styleable.check_mark_view_first_leg_length, first_leg_length);
        Float secondLegLength = attributes.getFloat(R.styleable.check_mark_view_second_leg_length, second_leg_length);
        String firstLegLengthDp = attributes.getString(R.styleable.check_mark_view_first_leg_length_dp);
        String secondLegLengthDp = attributes.getString(R.styleable.check_mark_view_second_leg_length_dp);
        String offsetXDp = attributes.getString(R.styleable.check_mark_view_offset_x_dp);
        String offsetYDp = attributes.getString(R.styleable.check_mark_view_offset_y_dp);
        Integer totalDuration = attributes.getInt(R.styleable.check_mark_view_total_duration, total_duration);
        Integer strokeWidth = attributes.getInt(R.styleable.check_mark_view_stroke_width, stroke_width);
        Integer strokeColor = attributes.getColor(R.styleable.check_mark_view_stroke_color, stroke_color);
        if (firstLegLength != null) {
            first_leg_length = firstLegLength;
            mPlaceHolderFirstLegLength = firstLegLength;
        }
        if (secondLegLength != null) {
            second_leg_length = secondLegLength;
            mPlaceHolderSecondLegLength = secondLegLength;
        }
        if (strokeWidth != null) {
            stroke_width = strokeWidth;
        }
        if (strokeColor != null) {
            stroke_color = strokeColor;
        }
        if (totalDuration != null) {
            total_duration = totalDuration;
        }
        if (firstLegLengthDp != null) {
            first_leg_length_dp = firstLegLengthDp;
        }
        if (secondLegLengthDp != null) {
            second_leg_length_dp = secondLegLengthDp;
        }
        if (offsetXDp != null) {
            offset_x_dp = offsetXDp;
        }
        if (offsetYDp != null) {
            offset_y_dp = offsetYDp;
        }
        attributes.recycle();
        init(context);
    }

    public CheckMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        // This constructor does not read the styled attributes, so a view created through it keeps
        // every built-in default.
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * initialization on each of the constructors
     *
     * @param context of the view {@link Context}
     */
    private void init(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(mMetrics);

        try {
            // Letters are stripped before parsing, so "30dp" becomes 30; a null or unparsable
            // string throws, and the catch keeps the attribute or default value.
            mPlaceHolderFirstLegLength = Float.parseFloat(first_leg_length_dp.replaceAll("[a-zA-Z]+", "").trim());
            first_leg_length = mPlaceHolderFirstLegLength;
        }
        catch(Exception e) {
            //Either first_leg_length_dp is not set or is invalid
        }

        try {
            mPlaceHolderSecondLegLength = Float.parseFloat(second_leg_length_dp.replaceAll("[a-zA-Z]+", "").trim());
            second_leg_length = mPlaceHolderSecondLegLength;
        }
        catch(Exception e) {
            //Either second_leg_length_dp is not set or is invalid
        }

        try {
            // Offsets are truncated to whole units, so "4.7dp" gives 4; they are scaled by the
            // density only when drawn.
            offset_x = (int) Float.parseFloat(offset_x_dp.replaceAll("[a-zA-Z]+", "").trim());
        }
        catch(Exception e) {
            //Either offset_x_dp is not set or is invalid
        }

        try {
            offset_y = (int) Float.parseFloat(offset_y_dp.replaceAll("[a-zA-Z]+", "").trim());
        }
        catch(Exception e) {
            //Either offset_y_dp is not set or is invalid
        }

        // The compound assignment casts back to int, so a width of 20 at density 1.5 gives 30
        // pixels, and any fraction is dropped.
        stroke_width *= mMetrics.density;

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke_width);
        mPaint.setColor(stroke_color);
    }

    /**
     * resets the animation by reinstantiating the two lines then declaring the first leg to be animated
     */
    private void resetAnimation() {
        // Leg one becomes visible now, while leg two stays hidden until setFirst_leg_length sees
        // the first leg finish.
        shouldAnimateFirst = true;
        shouldAnimateSecond = false;

        //If you do not reinstantiate, the animations will not occur
        mFirstLegAnimator = ObjectAnimator.ofFloat(this, SECOND_LEG_LENGTH, ZERO, mPlaceHolderSecondLegLength * mMetrics.density);
        // mFirstLegAnimator grows the second leg from 0 to its pixel target over the larger time
        // share; it is started later, from setFirst_leg_length.
        mFirstLegAnimator.setDuration((long) (total_duration * SECOND_LEG_TIME_PORTION));
        mFirstLegAnimator.setInterpolator(new LinearInterpolator());
        // mSecondLegAnimator grows the first leg and is the one started here, so the sequence
        // begins with the short leg.
        mSecondLegAnimator = ObjectAnimator.ofFloat(this, FIRST_LEG_LENGTH, ZERO, mPlaceHolderFirstLegLength * mMetrics.density);
        // The listener goes on the second-leg animator, so its end event marks the end of the
        // whole check mark.
        if (animatorListener != null) {
            mFirstLegAnimator.addListener(animatorListener);
        }
        mSecondLegAnimator.setDuration((long) (total_duration * FIRST_LEG_TIME_PORTION));
        mSecondLegAnimator.setInterpolator(new LinearInterpolator());
        mSecondLegAnimator.start();
    }

    /**
     * Animations should start with this
     */
    public void start() {
        // Each call rebuilds both animators from zero length, so calling it again replays the
        // animation.
        resetAnimation();
    }

    /**
     * Override draw method so that every time it is called, the view is redrawn
     * @param canvas {@link Canvas}
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (shouldAnimateFirst) {
            Path path = new Path();
            float mOffsetY = offset_y * mMetrics.density;
            float mOffsetX = offset_x * mMetrics.density;
            path.moveTo(mOffsetX, mOffsetY);
            // Both coordinates grow by the same amount, so the first leg is a 45-degree line down
            // and to the right.
            path.lineTo(first_leg_length + mOffsetX, first_leg_length + mOffsetY);
            if (shouldAnimateSecond) {
                // The second leg starts at the first leg's end, moved 0.5 px left and raised by
                // (stroke_width/3)*2.13, where the division is integer; a 40 px stroke gives
                // 13*2.13, about 27.7 px.
                path.moveTo(first_leg_length + mOffsetX - .5f, first_leg_length + mOffsetY - ((stroke_width/3) * 2.13f));  //Takes care of no gap in between strokes
                // Equal x and y deltas with opposite signs make the second leg rise at 45 degrees
                // to the right.
                path.lineTo(first_leg_length + mOffsetX + second_leg_length - .5f, first_leg_length + mOffsetY - second_leg_length - ((stroke_width/3) * 2.13f));
            }
            canvas.drawPath(path, mPaint);
        }
    }

    /*Getters and Setters*/

    public float getFirst_leg_length() {
        return first_leg_length;
    }

    public void setFirst_leg_length(float first_leg_length) {
        this.first_leg_length = first_leg_length;
        // Fires only when the value equals the target pixel length exactly, as it does on the
        // animator's last frame; mFirstLegAnimator exists only after start() has run.
        if (first_leg_length == mPlaceHolderFirstLegLength * mMetrics.density) {
            mFirstLegAnimator.start();
            shouldAnimateSecond = true;
        }
        invalidate(); //redraw when changes are made
    }

    public float getSecond_leg_length() {
        return second_leg_length;
    }

    public void setSecond_leg_length(float second_leg_length) {
        this.second_leg_length = second_leg_length;
        invalidate();
    }

    public String getFirst_leg_length_dp() {
        return first_leg_length_dp;
    }

    /**
     * The dp strings are parsed only in init during construction, so setting them afterwards does
     * not change the drawing.
     */
    public void setFirst_leg_length_dp(String first_leg_length_dp) {
        this.first_leg_length_dp = first_leg_length_dp;
    }

    public String getSecond_leg_length_dp() {
        return second_leg_length_dp;
    }

    public void setSecond_leg_length_dp(String second_leg_length_dp) {
        this.second_leg_length_dp = second_leg_length_dp;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(int total_duration) {
        // The duration is read when start() builds the animators, so a new value applies from the
        // next start().
        this.total_duration = total_duration;
    }

    public int getStroke_width() {
        return stroke_width;
    }

    /**
     * Takes an unscaled width and scales it as init does; the getter returns the scaled value, so
     * passing it back here scales it twice.
     */
    public void setStroke_width(int stroke_width) {
        this.stroke_width = stroke_width;
        this.stroke_width *= mMetrics.density;
        mPaint.setStrokeWidth(this.stroke_width);
        invalidate();
    }

    public int getStroke_color() {
        return stroke_color;
    }

    public void setStroke_color(int stroke_color) {
        this.stroke_color = stroke_color;
        mPaint.setColor(stroke_color);
        invalidate();
    }

    public String getOffset_x_dp() {
        return offset_x_dp;
    }

    public void setOffset_x_dp(String offset_x_dp) {
        this.offset_x_dp = offset_x_dp;
    }

    public String getOffset_y_dp() {
        return offset_y_dp;
    }

    public void setOffset_y_dp(String offset_y_dp) {
        this.offset_y_dp = offset_y_dp;
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        // The listener is attached in resetAnimation, so it must be set before start() to receive
        // that run's events.
        this.animatorListener = animatorListener;
    }

    public void setOffsetX(int value) {
        // Negative offsets are rejected; the value is scaled by the density at draw time and
        // appears on the next redraw, because this method does not call invalidate.
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        this.offset_x = value;
    }

    public void setOffsetY(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        this.offset_y = value;
    }
}
