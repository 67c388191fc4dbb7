/*
 * Builds the instruction and inflater for the screen shown while reconciliation runs during a
 * transaction. It produces the same instruction and inflater types, from the same inputs, as the
 * additional-operation factory.
 */
package ru.fenvavo.basempos.transaction.flow.factory;

import ru.fenvavo.basempos.transaction.flow.inflate.AdditionalOperationFragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.AdditionalOperationInstruction;

public class ReconciliationInProgressDuringTransactionFragmentDataFactory implements
    CardTransactionFragmentDataAbstractFactory<AdditionalOperationInstruction, AdditionalOperationFragmentInflater> {
  
  /**
   * Takes the reader type and the transaction type, just as the additional-operation factory does.
   */
  @Override
  public AdditionalOperationInstruction createInstruction(final InstructionCreationData instructionCreationData) {
    return AdditionalOperationInstruction.newInstance(instructionCreationData.getCardReaderType(), 
        instructionCreationData.getTransactionType());
  }
  
  @Override
  public AdditionalOperationFragmentInflater createFragmentInflater() {
    return new AdditionalOperationFragmentInflater();
  }
}
