/*
 * Immutable result of a fiscal printer operation, carrying a ResultType, a description, a list of
 * device strings, a PrinterInformationCheck, a PrintingType and a PrinterReceiptListenerResult.
 * Everything is supplied at once through the constructor and read back through getters; there is
 * no builder and no setter.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class FiscalPrinterOutputData {

    private final ResultType resultType;
    private final String description;
    /**
     * Holds the caller's list reference as given, so later changes to that list by its owner show
     * through getDeviceList().
     */
    private final List<String> deviceList;
    private final PrinterInformationCheck printerInformationCheck;
    private final PrinterReceiptListenerResult printerReceiptListenerResult;
    private final PrintingType printingType;

    /**
     * Arguments are positional: printingType comes fifth and printerReceiptListenerResult sixth,
     * the reverse of the field order. The two are different enum types, so swapping them fails to
     * compile. No argument is checked, so nulls pass straight through to the getters.
     */
    public FiscalPrinterOutputData(
            ResultType resultType,
            String description,
            List<String> deviceList,
            PrinterInformationCheck printerInformationCheck,
            PrintingType printingType,
            PrinterReceiptListenerResult printerReceiptListenerResult
                                  ) {
        this.resultType = resultType;
        this.description = description;
        this.deviceList = deviceList;
        this.printerInformationCheck = printerInformationCheck;
        this.printerReceiptListenerResult = printerReceiptListenerResult;
        this.printingType = printingType;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public PrinterInformationCheck getPrinterInformationCheck() {
        return printerInformationCheck;
    }

    public PrinterReceiptListenerResult getPrinterReceiptListenerResult() {
        return printerReceiptListenerResult;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
