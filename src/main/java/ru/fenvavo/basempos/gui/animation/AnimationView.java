package ru.fenvavo.basempos.gui.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Abstract class for creating view with animations
 */
public abstract class AnimationView extends View implements AnimationHolder {

    /**
     * Marks that no frame time is recorded yet. updateAnimations checks for a value above zero, so
     * the next frame only stores the time.
     */
    protected static final long NO_LAST_UPDATE = -1;
    protected List<Animation> animations;
    protected List<Animation> lazyAnimations;
    protected long stepLength;
    protected long updateInterval;
    private long lastUpdate;
    private Runnable animateTask;
    private Handler handler;
    private boolean running;

    /**
     * Create AnimationView and start animation
     * @param context view`s context
     */
    public AnimationView(Context context) {
        super(context);
        internalInit();
    }

    /**
     * Create AnimationView and start animation
     * @param context view`s context
     * @param attrs see {@link View#View(Context, AttributeSet)}
     */
    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        internalInit();
    }

    /**
     * Create AnimationView and start animation
     * @param context view`s context
     * @param attrs see {@link View#View(Context, AttributeSet)}
     * @param defStyleAttr see {@link View#View(Context, AttributeSet, int)}
     */
    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        internalInit();
    }

    /**
     * Create AnimationView and start animation
     * @param context view`s context
     * @param attrs see {@link View#View(Context, AttributeSet)}
     * @param defStyleAttr see {@link View#View(Context, AttributeSet, int)}
     * @param defStyleRes see {@link View#View(Context, AttributeSet, int, int)}
     */
    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        internalInit();
    }

    /**
     * The handler and task must exist before startAnimation posts the task. The handler is bound
     * to the thread that builds the view.
     */
    private void internalInit() {
        handler = new Handler();
        animateTask = createAnimationTask();
        // init() is overridable and runs from the constructor, so a subclass override runs before
        // the subclass's own field initializers.
        init();
        startAnimation();
    }

    /**
     * Should initialize values for all fields
     */
    protected void init() {
        animations = new ArrayList<Animation>();
        lazyAnimations = new ArrayList<Animation>();
        lastUpdate = NO_LAST_UPDATE;
        stepLength = 1000;
        updateInterval = 10;
    }

    private void initAnimations(Canvas canvas) {
        for (Animation animation : animations) {
            animation.init(canvas);
        }
    }

    private void updateAnimations() {
        // The first frame after a start applies no step, so animations never get a delta that
        // covers the stopped period.
        if (lastUpdate > 0) {
            long curTime = new Date().getTime();
            // Delta is elapsed time in units of stepLength: with 1000 ms and 16 ms between frames,
            // each animation gets 0.016.
            double deltaValue = (double)(curTime - lastUpdate) / (double)stepLength;
            lastUpdate = curTime;
            for (Animation animation : animations) {
                animation.update(deltaValue);
            }
        } else {
            lastUpdate = new Date().getTime();
        }
    }

    private void drawAnimations(Canvas canvas) {
        // The index advances only when the animation stays, because removing one shifts the next
        // into slot i.
        for (int i = 0; i < animations.size();) {
            Animation animation = animations.get(i);
            if (animation.draw(canvas)) {
                i++;
            } else {
                animations.remove(i);
            }
        }
    }

    private Runnable createAnimationTask() {
        return new Runnable()
        {
            @Override
            public void run()
            {
                // Each run requests a redraw and reposts itself every updateInterval ms until
                // stopAnimation removes it or the view is detached.
                invalidate();
                handler.postDelayed(this, updateInterval);
            }
        };
    }

    /**
     * Start animation process
     */
    public void startAnimation() {
        lastUpdate = NO_LAST_UPDATE;
        // Removing pending callbacks first keeps repeated starts from running two redraw loops at
        // once.
        stopAnimation();
        running = true;
        handler.post(animateTask);
    }

    /**
     * Stop animation process
     */
    public void stopAnimation() {
        running = false;
        handler.removeCallbacks(animateTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(animateTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every frame, so each animation must guard its own one-time setup.
        initAnimations(canvas);
        updateAnimations();
        drawAnimations(canvas);
        // Lazy animations join after this frame's draw, so they are first initialized, updated and
        // drawn on the next frame.
        loadLazyAnimations();
    }

    @Override
    public void addAnimation(Animation animation) {
        animations.add(animation);
    }

    @Override
    public void addLazyAnimation(Animation animation) {
        lazyAnimations.add(animation);
    }

    private void loadLazyAnimations() {
        while (!lazyAnimations.isEmpty()) {
            animations.add(lazyAnimations.get(0));
            lazyAnimations.remove(0);
        }
    }
}
