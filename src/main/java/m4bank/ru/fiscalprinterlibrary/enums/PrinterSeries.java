package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * Printer series: the text its paired Bluetooth name contains, and the driver protocol and model
 * values written to the device settings.
 */
public enum PrinterSeries {
    OLD_PRINTER("FPrint", "2", "57"),
    NEW_PRINTER("ATOL", "3", "67"),
    NEW_PRINTER_15F("ATOL 15F", "3", "78");

    private final String namePrinter;
    private final String codeValues;
    private final String modelPrinter;

    PrinterSeries(String namePrinter, String codeValues, String modelPrinter) {
        this.namePrinter = namePrinter;
        this.codeValues = codeValues;
        this.modelPrinter = modelPrinter;
    }

    public String getNamePrinter() {
        return namePrinter;
    }

    public String getCodeValues() {
        return codeValues;
    }

    public String getModelPrinter() {
        return modelPrinter;
    }
}
