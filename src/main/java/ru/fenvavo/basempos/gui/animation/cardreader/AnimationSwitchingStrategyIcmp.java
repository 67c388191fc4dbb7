/*
 * Animates three layers of the ICMP reader image (the main button, the symbol F and the number 2
 * layers) as one AnimationSwitchingInstruction. The constructor finds each TransitionDrawable by
 * its layer id. Each handleChangeFacade call builds the stack list, stops the previous instruction
 * and starts a new one.
 */
package ru.fenvavo.basempos.gui.animation.cardreader;

import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.animation.cardreader.instruction.AnimationSwitchingInstruction;
import ru.fenvavo.basempos.gui.animation.cardreader.instruction.TransitionDrawableStack;

public class AnimationSwitchingStrategyIcmp implements AnimationSwitching{

    private AnimationSwitchingInstruction instruction;

    private TransitionDrawable mainButton;
    private TransitionDrawable buttonNumberTwo;
    private TransitionDrawable buttonSymbolF;

    public AnimationSwitchingStrategyIcmp(final LayerDrawable cardReaderDrawable) {
        this.mainButton = (TransitionDrawable) cardReaderDrawable.findDrawableByLayerId(R.id.reader_on_button);
        this.buttonSymbolF = (TransitionDrawable) cardReaderDrawable.findDrawableByLayerId(R.id.reader_on_button_symbol_f);
        this.buttonNumberTwo = (TransitionDrawable) cardReaderDrawable.findDrawableByLayerId(R.id.reader_on_button_number_2);
    }

    private void handleChange() {
        final List<TransitionDrawableStack> list = new ArrayList<TransitionDrawableStack>();
        list.add(new TransitionDrawableStack(mainButton, 1));
        list.add(new TransitionDrawableStack(buttonSymbolF, 1));
        // This is the only stack given 2 as its second argument; the other two get 1.
        list.add(new TransitionDrawableStack(buttonNumberTwo, 2));
        // stop acts only once an instruction exists, so the first call goes straight to starting a
        // new one.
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
