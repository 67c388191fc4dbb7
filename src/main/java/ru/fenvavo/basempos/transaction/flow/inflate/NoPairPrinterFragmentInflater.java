/*
 * Fills only the information panel texts and optional action for the printer no-pair screen; the
 * data panel is left as the layout defines it.
 */
package ru.fenvavo.basempos.transaction.flow.inflate;

import ru.fenvavo.basempos.transaction.flow.PrinterAnimatedFragment;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.NoPairPrinterInstruction;

public class NoPairPrinterFragmentInflater implements PrinterFragmentInflater<NoPairPrinterInstruction> {

    @Override
    public void inflate(PrinterAnimatedFragment fragment, NoPairPrinterInstruction instruction) {

        InflateUtils.createBottomLayoutWithBackground(fragment, instruction);
    }
}
