/*
 * Printer-side counterpart of the card factory contract, whose inflater bound is
 * PrinterFragmentInflater and not FragmentInflater.
 */
package ru.fenvavo.basempos.transaction.flow.factory;

import ru.fenvavo.basempos.transaction.flow.inflate.PrinterFragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;

/**
 * Each implementation returns a matching instruction and inflater as one pair.
 */
public interface PrinterFragmentDataAbstractFactory<T extends Instruction, U extends PrinterFragmentInflater<?>> {
  
  T createInstruction(InstructionCreationData instructionCreationData);
  
  U createFragmentInflater();
}
