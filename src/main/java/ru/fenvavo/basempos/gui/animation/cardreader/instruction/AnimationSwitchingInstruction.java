/*
 * Plays a list of TransitionDrawables in turn on a Handler timer: every 1200 ms the current
 * drawable runs its transition forward or back over 1200 ms, and after its set number of
 * forward-and-back cycles the next entry takes over, wrapping to the first. startAnimation must
 * run on a thread with a Looper, and stopAnimation cancels any pending step.
 */
package ru.fenvavo.basempos.gui.animation.cardreader.instruction;

import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;

import java.util.List;

import ru.fenvavo.basempos.gui.animation.cardreader.AnimationStep;

public class AnimationSwitchingInstruction {

    protected List<TransitionDrawableStack> list;

    private Handler hand;

    public AnimationSwitchingInstruction(List<TransitionDrawableStack> list) {
        this.list = list;
    }

    public void startAnimation() {
        // Cancels any earlier run first, so calling this twice does not leave two step chains
        // posting at once.
        stopAnimation();
        if (list == null || list.isEmpty()) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so every later step runs on that
        // thread.
        hand = new Handler();
        start(AnimationStep.START_TRANSACTION, 0, 0);
    }

    public void stopAnimation() {
        if (hand != null) {
            // Dropping every pending callback ends the chain, and start returns early once hand is
            // null.
            hand.removeCallbacksAndMessages(null);
            hand = null;
        }
    }

    private void start(final AnimationStep animationStep, int currentRepeat, int currentPosition) {

        final int finalCurrentRepeat = currentRepeat;
        final int finalCurrentPosition = currentPosition;
        if (hand == null) {
            return;
        }
        hand.postDelayed(new Runnable() {
            @Override
            public void run() {
                change(animationStep, finalCurrentRepeat, finalCurrentPosition);
            }
        }, 1200L);
    }

    private void change(AnimationStep animationStep, int currentRepeat, int currentPosition) {
        TransitionDrawable element = list.get(currentPosition).getTransitionDrawable();
        int repeats = list.get(currentPosition).getRepeats();
        // One cycle is a forward then a reverse, and only the reverse counts a repeat. With
        // repeats 2 an entry runs forward, back, forward, back, then the next index starts. A
        // repeats of zero or less is not reached by counting up from one, so that entry keeps
        // cycling.
        if (animationStep == AnimationStep.START_TRANSACTION) {
            element.startTransition(1200);
            animationStep = AnimationStep.REVERSE_TRANSACTION;
        } else {
            element.reverseTransition(1200);
            animationStep = AnimationStep.START_TRANSACTION;
            currentRepeat++;
            if (currentRepeat == repeats) {
                currentRepeat = 0;
                currentPosition++;
                if (currentPosition == list.size()) {
                    currentPosition = 0;
                }
            }
        }
        start(animationStep, currentRepeat, currentPosition);
    }
}
