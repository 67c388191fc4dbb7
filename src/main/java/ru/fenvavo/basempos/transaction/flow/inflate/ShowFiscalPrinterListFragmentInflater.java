/*
 * Builds the fiscal-printer choice screen with a printer list in the data panel, then the
 * information panel. Both calls go through PrinterInflateUtils, so its printer list helper is the
 * one used.
 */
package ru.fenvavo.basempos.transaction.flow.inflate;

import ru.fenvavo.basempos.transaction.flow.PrinterAnimatedFragment;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.ShowFiscalPrintersListInstruction;

public class ShowFiscalPrinterListFragmentInflater implements PrinterFragmentInflater<ShowFiscalPrintersListInstruction> {

    @Override
    public void inflate(PrinterAnimatedFragment fragment, ShowFiscalPrintersListInstruction instruction) {
        PrinterInflateUtils.createTopListViewLayout(fragment, instruction);
        PrinterInflateUtils.createBottomLayoutWithBackground(fragment, instruction);
    }
}
