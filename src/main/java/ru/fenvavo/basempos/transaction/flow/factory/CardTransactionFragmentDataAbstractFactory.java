/*
 * Contract for card-transaction screens: one factory yields the matching instruction and its
 * fragment inflater together.
 */
package ru.fenvavo.basempos.transaction.flow.factory;

import ru.fenvavo.basempos.transaction.flow.inflate.FragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;

public interface CardTransactionFragmentDataAbstractFactory<T extends Instruction, U extends FragmentInflater<?>> {
  
  /**
   * Implementations choose which fields of the creation data the instruction needs.
   */
  T createInstruction(InstructionCreationData instructionCreationData);
  
  U createFragmentInflater();
}
