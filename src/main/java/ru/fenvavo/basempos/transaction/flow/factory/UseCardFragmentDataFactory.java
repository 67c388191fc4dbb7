/*
 * Builds the instruction and inflater for the screen that asks for the card, carrying the reader
 * type and the transaction type.
 */
package ru.fenvavo.basempos.transaction.flow.factory;

import ru.fenvavo.basempos.transaction.flow.inflate.UseCardFragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.UseCardInstruction;

public class UseCardFragmentDataFactory implements
    CardTransactionFragmentDataAbstractFactory<UseCardInstruction, UseCardFragmentInflater> {
  /**
   * Both values are passed, so the screen can vary its prompt with the reader type as well as the
   * transaction type.
   */
  @Override
  public UseCardInstruction createInstruction(final InstructionCreationData instructionCreationData) {
    return UseCardInstruction.newInstance(instructionCreationData.getCardReaderType(), instructionCreationData.getTransactionType());
  }

  @Override
  public UseCardFragmentInflater createFragmentInflater() {
    return new UseCardFragmentInflater();
  }
}
