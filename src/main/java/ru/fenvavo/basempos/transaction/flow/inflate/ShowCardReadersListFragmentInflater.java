/*
 * Builds the reader-choice screen: a centred list of reader items goes into the data panel, then
 * the information panel texts and optional action are filled.
 */
package ru.fenvavo.basempos.transaction.flow.inflate;

import ru.fenvavo.basempos.transaction.flow.CardReaderAnimatedFragment;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.ShowCardReadersListInstruction;

public class ShowCardReadersListFragmentInflater implements FragmentInflater<ShowCardReadersListInstruction> {

    @Override
    public void inflate(CardReaderAnimatedFragment fragment, ShowCardReadersListInstruction instruction) {
        InflateUtils.createTopListViewLayout(fragment, instruction);
        InflateUtils.createBottomLayoutWithBackground(fragment, instruction);

    }
}
