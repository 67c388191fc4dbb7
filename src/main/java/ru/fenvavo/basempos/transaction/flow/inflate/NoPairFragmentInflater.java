/*
 * Builds the no-pair screen. After the reader icon is placed, its layered drawable is handed to an
 * animation built for the instruction's reader type. The animation is started at once, again each
 * time the icon is attached to a window, and stopped when it is detached. The information panel is
 * filled last.
 */
package ru.fenvavo.basempos.transaction.flow.inflate;

import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.animation.cardreader.AnimationSwitching;
import ru.fenvavo.basempos.gui.animation.cardreader.AnimationSwithingReaderFactory;
import ru.fenvavo.basempos.transaction.flow.CardReaderAnimatedFragment;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.NoPairInstruction;

public class NoPairFragmentInflater implements FragmentInflater<NoPairInstruction> {

    @Override
    public void inflate(CardReaderAnimatedFragment fragment, NoPairInstruction instruction) {
        InflateUtils.createTopLayoutWithCardReaderIcon(fragment, instruction);

        RelativeLayout dataPanel = (RelativeLayout) fragment.getView().findViewById(R.id.data_panel);
        // Reads the icon back as child 1. This relies on data_panel already holding exactly one
        // child before the icon is appended.
        ImageView imageView = (ImageView) dataPanel.getChildAt(1);
        LayerDrawable cardReaderDrawable = (LayerDrawable) imageView.getDrawable();

        final AnimationSwitching animation = new AnimationSwithingReaderFactory().initAnimation(cardReaderDrawable, instruction.getCardReaderType());
        animation.handleChangeFacade();
        // The transitions repost themselves endlessly, so they run only while the icon is shown.
        imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                animation.handleChangeFacade();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animation.stop();
            }
        });

        InflateUtils.createBottomLayoutWithBackground(fragment, instruction);
    }
}
