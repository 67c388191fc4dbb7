/*
 * Builds the instruction and inflater for the card-transaction screen shown when no reader is
 * paired. The instruction carries only the card reader type.
 */
package ru.fenvavo.basempos.transaction.flow.factory;

import ru.fenvavo.basempos.transaction.flow.inflate.NoPairFragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.impl.NoPairInstruction;

public class NoPairFragmentDataFactory implements
    CardTransactionFragmentDataAbstractFactory<NoPairInstruction, NoPairFragmentInflater> {
  @Override
  public NoPairInstruction createInstruction(final InstructionCreationData instructionCreationData) {
    // Only the reader type is read, and the transaction type and lists are ignored.
    return NoPairInstruction.newInstance(instructionCreationData.getCardReaderType());
  }

  @Override
  public NoPairFragmentInflater createFragmentInflater() {
    return new NoPairFragmentInflater();
  }
}
