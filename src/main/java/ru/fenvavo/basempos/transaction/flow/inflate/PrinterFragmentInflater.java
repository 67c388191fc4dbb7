/*
 * Contract that fills a printer fragment's views from an instruction of one type T.
 */
package ru.fenvavo.basempos.transaction.flow.inflate;

import ru.fenvavo.basempos.transaction.flow.PrinterAnimatedFragment;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;

public interface PrinterFragmentInflater<T extends Instruction> {

    void inflate(PrinterAnimatedFragment fragment, T instruction);
}
