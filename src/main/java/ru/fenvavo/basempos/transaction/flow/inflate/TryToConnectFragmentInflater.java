/*
 * Builds the connecting screen: the reader icon is appended to the data panel, the fragment then
 * creates its connecting animation, and the information panel texts are filled last.
 */
package ru.fenvavo.basempos.transaction.flow.inflate;

import ru.fenvavo.basempos.transaction.flow.CardReaderAnimatedFragment;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.TryToConnectInstruction;

public class TryToConnectFragmentInflater implements FragmentInflater<TryToConnectInstruction> {

    @Override
    public void inflate(CardReaderAnimatedFragment fragment, TryToConnectInstruction instruction) {
        InflateUtils.createTopLayoutWithCardReaderIcon(fragment, instruction);

        fragment.createConnectingAnimation();

        InflateUtils.createBottomLayoutWithBackground(fragment, instruction);
    }
}
