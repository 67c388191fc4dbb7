/*
 * Animates the D200 reader's on-button layer by running one TransitionDrawable through an
 * AnimationSwitchingInstruction. The constructor looks the layer up once. Each handleChangeFacade
 * call stops any running instruction and then starts a new one, so only one runs at a time.
 */
package ru.fenvavo.basempos.gui.animation.cardreader;

import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.animation.cardreader.instruction.AnimationSwitchingInstruction;
import ru.fenvavo.basempos.gui.animation.cardreader.instruction.TransitionDrawableStack;

public class AnimationSwitchingStrategyD200 implements AnimationSwitching{

    private AnimationSwitchingInstruction instruction;

    private TransitionDrawable onButton;

    public AnimationSwitchingStrategyD200(final LayerDrawable cardReaderDrawable) {
        // The layer found by this id must be a TransitionDrawable, or the cast throws.
        this.onButton = (TransitionDrawable) cardReaderDrawable.findDrawableByLayerId(R.id.reader_on_button);
    }

    private void handleChange() {

        final List<TransitionDrawableStack> list = new ArrayList<TransitionDrawableStack>();

        list.add(new TransitionDrawableStack(onButton, 1));

        // Stopping first keeps the previous instruction from running alongside the new one.
        stop();
        instruction = new AnimationSwitchingInstruction(list);
        instruction.startAnimation();
    }

    @Override
    public void stop() {
        if (instruction != null) {
            instruction.stopAnimation();
        }
    }

    @Override
    public void handleChangeFacade() {
        handleChange();
    }

}
