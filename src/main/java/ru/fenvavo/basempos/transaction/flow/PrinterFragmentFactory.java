/*
 * Turns a PrinterStep into a RegistrationPrinterFragment by choosing the data factory that
 * supplies both the fragment's Instruction and its PrinterFragmentInflater.
 */
package ru.fenvavo.basempos.transaction.flow;

import ru.fenvavo.basempos.transaction.flow.factory.NoPairPrinterFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.factory.PrinterFragmentDataAbstractFactory;
import ru.fenvavo.basempos.transaction.flow.factory.ShowFiscalPrintersListFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;

public class PrinterFragmentFactory {

    /**
     * Each PrinterStep value has its own case. The chosen factory builds the Instruction from data
     * and also provides the inflater, and both go to newInstance.
     */
    public static RegistrationPrinterFragment createFragment(PrinterStep transactionStep, InstructionCreationData data) {
        PrinterFragmentDataAbstractFactory dataFactory = null;
        switch (transactionStep) {
            case NO_PAIRED_PRINTER_FOUND : dataFactory = new NoPairPrinterFragmentDataFactory(); break;
            case SHOW_CARD_PRINTERS_LIST : dataFactory = new ShowFiscalPrintersListFragmentDataFactory(); break;
        }

        return RegistrationPrinterFragment.newInstance(dataFactory.createInstruction(data), dataFactory.createFragmentInflater());
    }

}
