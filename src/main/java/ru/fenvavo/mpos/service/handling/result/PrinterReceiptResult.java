/*
 * Result of printing a receipt. It adds four values to the printer result: the device list, the
 * printer information check, the printing type and the listener result. All four are stored as
 * passed and exposed through plain getters, with no null checks.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrinterReceiptResult extends PrinterResult {

    private final List<String>                 deviceList;

    private final PrinterInformationCheck      printerInformationCheck;

    private final PrintingType                 printingType;

    private final PrinterReceiptListenerResult printerReceiptListenerResult;

    public PrinterReceiptResult(ResultType type, String error, String errorCode, List<String> deviceList,
                                PrinterInformationCheck printerInformationCheck, PrintingType printingType,
                                PrinterReceiptListenerResult printerReceiptListenerResult) {
        // Type, error and code go to PrinterResult, which passes them unchanged to BaseResult.
        super(type, error, errorCode);
        this.deviceList = deviceList;
        this.printerInformationCheck = printerInformationCheck;
        this.printingType = printingType;
        this.printerReceiptListenerResult = printerReceiptListenerResult;
    }

    public PrinterInformationCheck getPrinterInformationCheck() {
        return printerInformationCheck;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public PrinterReceiptListenerResult getPrinterReceiptListenerResult() {
        return printerReceiptListenerResult;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }

}
