/*
 * Builds the list screen for choosing a specific card reader, reusing the same instruction and
 * inflater classes as the reader-type list.
 */
package ru.fenvavo.basempos.transaction.flow.factory;

import ru.fenvavo.basempos.transaction.flow.inflate.ShowCardReadersListFragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.base.BehaviorType;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.ShowCardReadersListInstruction;

public class ShowCardReadersListFragmentDataFactory implements CardTransactionFragmentDataAbstractFactory<ShowCardReadersListInstruction, ShowCardReadersListFragmentInflater> {
  /**
   * Reads the readers list, not the types list, and tags the instruction SELECT_READER so the
   * shared screen knows which choice it handles.
   */
  @Override
  public ShowCardReadersListInstruction createInstruction(final InstructionCreationData instructionCreationData) {
    return ShowCardReadersListInstruction.newInstance(instructionCreationData.getCardReadersList(), BehaviorType.SELECT_READER);
  }
  
  @Override
  public ShowCardReadersListFragmentInflater createFragmentInflater() {
    return new ShowCardReadersListFragmentInflater();
  }
}
