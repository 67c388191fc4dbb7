/*
 * Builds the additional-operation screen: the reader icon is appended to the data panel first,
 * then the fragment creates its connecting animation, and the information panel texts are filled
 * last.
 */
package ru.fenvavo.basempos.transaction.flow.inflate;

import ru.fenvavo.basempos.transaction.flow.CardReaderAnimatedFragment;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.AdditionalOperationInstruction;

public class AdditionalOperationFragmentInflater implements FragmentInflater<AdditionalOperationInstruction> {

    @Override
    public void inflate(CardReaderAnimatedFragment fragment, AdditionalOperationInstruction instruction) {
        InflateUtils.createTopLayoutWithCardReaderIcon(fragment, instruction);

        fragment.createConnectingAnimation();

        InflateUtils.createBottomLayoutWithBackground(fragment, instruction);
    }
}
