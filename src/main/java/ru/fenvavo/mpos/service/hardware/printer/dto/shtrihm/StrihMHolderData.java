/*
 * An immutable pair of printer input and printing type, each set once in a constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.shtrihm;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

import test.librarywrapper.data.ShtrihPrinterInputData;

/**
 * The print job kept until the Shtrih-M printer has connected. Reports carry no input data.
 */
public class StrihMHolderData {

    private final ShtrihPrinterInputData fiscalPrinterInputData;
    private final PrintingType printingType;

    public StrihMHolderData(ShtrihPrinterInputData fiscalPrinterInputData, PrintingType printingType) {
        this.fiscalPrinterInputData = fiscalPrinterInputData;
        this.printingType = printingType;
    }

    /**
     * Delegates with null input, so getFiscalPrinterInputData returns null for any job built
     * through this constructor. Code that reads the input must check for null first.
     */
    public StrihMHolderData(PrintingType printingType) {
        this(null, printingType);
    }

    public ShtrihPrinterInputData getFiscalPrinterInputData() {
        return fiscalPrinterInputData;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
