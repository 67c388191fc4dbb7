/*
 * Contract that fills a card-reader fragment's views from an instruction of one type T.
 */
package ru.fenvavo.basempos.transaction.flow.inflate;

import ru.fenvavo.basempos.transaction.flow.CardReaderAnimatedFragment;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;

public interface FragmentInflater<T extends Instruction> {

    void inflate(CardReaderAnimatedFragment fragment, T instruction);
}
