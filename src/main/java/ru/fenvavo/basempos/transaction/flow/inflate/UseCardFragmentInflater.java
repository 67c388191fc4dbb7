/*
 * Builds the use-card screen: the reader icon is added first, then the fragment creates its
 * connected animation rather than the connecting one, and the information panel is filled last.
 */
package ru.fenvavo.basempos.transaction.flow.inflate;

import ru.fenvavo.basempos.transaction.flow.CardReaderAnimatedFragment;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.UseCardInstruction;

public class UseCardFragmentInflater implements FragmentInflater<UseCardInstruction> {

    @Override
    public void inflate(CardReaderAnimatedFragment fragment, UseCardInstruction instruction) {
        InflateUtils.createTopLayoutWithCardReaderIcon(fragment, instruction);

        fragment.createConnectedAnimation();

        InflateUtils.createBottomLayoutWithBackground(fragment, instruction);
    }
}
