/*
 * Builds the instruction and inflater pair for the screen shown while an additional operation runs
 * during a card transaction. The instruction carries the card reader type and the transaction type
 * from the creation data.
 */
package ru.fenvavo.basempos.transaction.flow.factory;

import ru.fenvavo.basempos.transaction.flow.inflate.AdditionalOperationFragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.AdditionalOperationInstruction;

public class AdditionalOperationInProgressFragmentDataFactory implements
    CardTransactionFragmentDataAbstractFactory<AdditionalOperationInstruction, AdditionalOperationFragmentInflater> {
  
  /**
   * Reads only the reader type and transaction type from the creation data and ignores its lists.
   */
  @Override
  public AdditionalOperationInstruction createInstruction(final InstructionCreationData instructionCreationData) {
    return AdditionalOperationInstruction.newInstance(instructionCreationData.getCardReaderType(), 
        instructionCreationData.getTransactionType());
  }

  /**
   * Returns a new inflater on each call, with no caching.
   */
  @Override
  public AdditionalOperationFragmentInflater createFragmentInflater() {
    return new AdditionalOperationFragmentInflater();
  }
}
