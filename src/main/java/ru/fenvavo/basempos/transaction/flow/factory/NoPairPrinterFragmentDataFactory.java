/*
 * Builds the instruction and inflater for the printer-side screen shown when no printer is paired,
 * using the printer factory contract.
 */
package ru.fenvavo.basempos.transaction.flow.factory;

import ru.fenvavo.basempos.transaction.flow.inflate.NoPairPrinterFragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.NoPairPrinterInstruction;

public class NoPairPrinterFragmentDataFactory implements
    PrinterFragmentDataAbstractFactory<NoPairPrinterInstruction, NoPairPrinterFragmentInflater> {
  /**
   * Ignores the creation data completely, so any value passed in, including null, yields an
   * instruction with no arguments.
   */
  @Override
  public NoPairPrinterInstruction createInstruction(final InstructionCreationData instructionCreationData) {
    return NoPairPrinterInstruction.newInstance();
  }

  @Override
  public NoPairPrinterFragmentInflater createFragmentInflater() {
    return new NoPairPrinterFragmentInflater();
  }
}
