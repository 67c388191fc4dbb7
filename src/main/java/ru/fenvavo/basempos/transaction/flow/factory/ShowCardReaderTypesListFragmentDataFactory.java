/*
 * Builds the list screen for choosing a card reader type. It shares the instruction and inflater
 * classes with the reader-list factory and differs only in the list it reads and the behavior
 * flag.
 */
package ru.fenvavo.basempos.transaction.flow.factory;

import ru.fenvavo.basempos.transaction.flow.inflate.ShowCardReadersListFragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.base.BehaviorType;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.ShowCardReadersListInstruction;

public class ShowCardReaderTypesListFragmentDataFactory implements CardTransactionFragmentDataAbstractFactory<ShowCardReadersListInstruction, ShowCardReadersListFragmentInflater> {
  /**
   * Passes the reader types list with SELECT_READER_TYPES. The readers list with SELECT_READER
   * would give the individual-reader screen instead.
   */
  @Override
  public ShowCardReadersListInstruction createInstruction(final InstructionCreationData instructionCreationData) {
    return ShowCardReadersListInstruction.newInstance(instructionCreationData.getCardReaderTypesList(), BehaviorType.SELECT_READER_TYPES);
  }
  
  @Override
  public ShowCardReadersListFragmentInflater createFragmentInflater() {
    return new ShowCardReadersListFragmentInflater();
  }
}
