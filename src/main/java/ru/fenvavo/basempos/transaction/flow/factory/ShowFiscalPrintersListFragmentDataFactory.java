/*
 * Builds the list screen for choosing a fiscal printer through the printer factory contract,
 * pairing a printer-list instruction with its inflater.
 */
package ru.fenvavo.basempos.transaction.flow.factory;

import ru.fenvavo.basempos.transaction.flow.inflate.ShowFiscalPrinterListFragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.base.BehaviorType;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.ShowFiscalPrintersListInstruction;

public class ShowFiscalPrintersListFragmentDataFactory implements PrinterFragmentDataAbstractFactory<ShowFiscalPrintersListInstruction, ShowFiscalPrinterListFragmentInflater> {
  /**
   * Only the printer list is read from the creation data, and the SELECT_PRINTER flag fixes what
   * the list selection means.
   */
  @Override
  public ShowFiscalPrintersListInstruction createInstruction(final InstructionCreationData instructionCreationData) {
    return ShowFiscalPrintersListInstruction.newInstance(instructionCreationData.getPrinterList(), BehaviorType.SELECT_PRINTER);
  }
  
  @Override
  public ShowFiscalPrinterListFragmentInflater createFragmentInflater() {
    return new ShowFiscalPrinterListFragmentInflater();
  }
}
