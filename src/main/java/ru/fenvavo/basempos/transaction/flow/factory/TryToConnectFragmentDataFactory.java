/*
 * Builds the instruction and inflater for the screen shown while a connection to the card reader
 * is attempted.
 */
package ru.fenvavo.basempos.transaction.flow.factory;

import ru.fenvavo.basempos.transaction.flow.inflate.TryToConnectFragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.TryToConnectInstruction;

public class TryToConnectFragmentDataFactory implements
    CardTransactionFragmentDataAbstractFactory<TryToConnectInstruction, TryToConnectFragmentInflater> {
  /**
   * Needs only the reader type, so the transaction type and the lists in the creation data are
   * ignored here.
   */
  @Override
  public TryToConnectInstruction createInstruction(final InstructionCreationData instructionCreationData) {
    return TryToConnectInstruction.newInstance(instructionCreationData.getCardReaderType());
  }

  @Override
  public TryToConnectFragmentInflater createFragmentInflater() {
    return new TryToConnectFragmentInflater();
  }
}
