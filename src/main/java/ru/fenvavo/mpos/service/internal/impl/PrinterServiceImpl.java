/*
 * Fronts a fiscal printer module, forwarding configuration and print requests to whichever module
 * is current. Nearly every print request wraps the caller's receipt handler in a new
 * PrintingCheckInternalHandlerImpl. completeTransactionPrinting is the one call that adds data: it
 * fills the DTO from session and printer counters in the dynamic data holder, then wraps the
 * confirm handler in a session-prolongation proxy. updatePrinterModule swaps the module, so only
 * calls made after the swap go to the new one.
 */
package ru.fenvavo.mpos.service.internal.impl;

import android.content.Context;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModule;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModuleFactoryMethod;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.internal.PrinterService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.handling.PrintingCheckConfirmInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.PrintingCheckInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class PrinterServiceImpl implements PrinterService {
    /**
     * Left non-final because updatePrinterModule replaces it.
     */
    private FiscalPrinterModule fiscalPrinterModule;
    /**
     * Read only by completeTransactionPrinting, for session and printer counter values.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Passed to the session-prolongation proxy in completeTransactionPrinting and not used
     * anywhere else.
     */
    private final SessionExpiringController sessionExpiringController;

    public PrinterServiceImpl(FiscalPrinterModule fiscalPrinterModule,
                              DynamicDataHolder dynamicDataHolder,
                              SessionExpiringController sessionExpiringController) {
        this.fiscalPrinterModule = fiscalPrinterModule;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
    }

    @Override
    public void addPrinter(PrintReceiptTransactionHandler handler, PrinterSeries configuration) {
        // Adding a printer reports back through the same handler adapter used for printing.
        fiscalPrinterModule.addPrinter(
                new PrintingCheckInternalHandlerImpl(handler),
                configuration
        );
    }

    @Override
    public String isSavedPrinterName() {
        // Despite the is prefix, this returns the module's saved printer name as a String.
        return fiscalPrinterModule.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        fiscalPrinterModule.clearSavedPrinterName();
    }

    @Override
    public void printFiscalCheck(PrintReceiptTransactionHandler handler, FiscalPrinterInputData input,
                                 ReceiptSet configuration) {
        // Fiscal, repeated and slip checks differ only in the extra data and configuration
        // forwarded; each gets a fresh adapter.
        fiscalPrinterModule.printFiscalCheck(
                new PrintingCheckInternalHandlerImpl(handler),
                input,
                configuration
        );
    }

    @Override
    public void printRepeatedCheck(PrintReceiptTransactionHandler handler, FiscalPrinterInputData input,
                                   PrinterInformationCheck printerInformationCheck, ReceiptSet configuration) {
        fiscalPrinterModule.printRepeatedCheck(
                new PrintingCheckInternalHandlerImpl(handler),
                input,
                printerInformationCheck,
                configuration
        );
    }

    @Override
    public void printSlipCheck(PrintReceiptTransactionHandler handler, FiscalPrinterInputData input,
                               SlipSet configuration) {
        fiscalPrinterModule.printSlipCheck(
                new PrintingCheckInternalHandlerImpl(handler),
                input,
                configuration
        );
    }

    @Override
    public void printReportX(PrintReceiptTransactionHandler handler, SlipSet configuration) {
        fiscalPrinterModule.printReportX(
                new PrintingCheckInternalHandlerImpl(handler),
                configuration
        );
    }

    @Override
    public void printReportZ(PrintReceiptTransactionHandler handler, ReceiptSet configuration) {
        // The Z report is the only call that tests for a null handler; it forwards null instead of
        // wrapping it.
        if (handler != null) {
            fiscalPrinterModule.printReportZ(
                    new PrintingCheckInternalHandlerImpl(handler),
                    configuration
            );
        } else {
            fiscalPrinterModule.printReportZ(null, configuration);
        }
    }

    @Override
    public void printReportCheck(PrintReceiptTransactionHandler handler) {
        // Check and shift reports take no input data or configuration, only the wrapped handler.
        fiscalPrinterModule.printReportCheck(new PrintingCheckInternalHandlerImpl(handler));
    }

    @Override
    public void printReportShift(PrintReceiptTransactionHandler handler) {
        fiscalPrinterModule.printReportShift(new PrintingCheckInternalHandlerImpl(handler));
    }

    @Override
    public void printDepositMoney(PrintReceiptTransactionHandler handler, FiscalPrinterInputData input) {
        // Cash deposit and withdrawal forward the input data with a wrapped handler and no
        // configuration set.
        fiscalPrinterModule.printDepositMoney(
                new PrintingCheckInternalHandlerImpl(handler),
                input
        );
    }

    @Override
    public void printWithdrawingMoney(PrintReceiptTransactionHandler handler, FiscalPrinterInputData input) {
        fiscalPrinterModule.printWithdrawingMoney(
                new PrintingCheckInternalHandlerImpl(handler),
                input
        );
    }

    @Override
    public void printReconciliationShortReport(PrintReceiptTransactionHandler handler, FiscalPrinterInputData input) {
        // Reconciliation reports, short and full, are forwarded the same way.
        fiscalPrinterModule.printReconciliationShortReport(
                new PrintingCheckInternalHandlerImpl(handler),
                input
        );
    }

    @Override
    public void printReconciliationFullReport(PrintReceiptTransactionHandler handler, FiscalPrinterInputData input) {
        fiscalPrinterModule.printReconciliationFullReport(
                new PrintingCheckInternalHandlerImpl(handler),
                input
        );
    }

    @Override
    public void setSelectedDevice(String usBbDeviceName) {
        fiscalPrinterModule.setSelectedDevice(usBbDeviceName);
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto printingCheckDto, PrintReceiptTransactionHandler handler) {
        // Values are read at call time; counters come from CountersPrinterDataHolder, not the
        // CountersDataHolder used for external-application responses.
        String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        String session = dynamicDataHolder.getSessionDataHolder().getSession();
        Integer transactionNumber = dynamicDataHolder.getCountersPrinterDataHolder().getTransactionNumber();
        Integer transactionDayNumber = dynamicDataHolder.getCountersPrinterDataHolder().getOperationalDayNumber();
        Integer mobileTerminalId = dynamicDataHolder.getCountersPrinterDataHolder().getMobileTerminalId();

        // The caller's DTO is changed in place, and any values it already held are overwritten,
        // including with null.
        printingCheckDto.setLogin(login);
        printingCheckDto.setSession(session);
        printingCheckDto.setOperationalDayNumber(transactionDayNumber);
        printingCheckDto.setTransactionNumber(transactionNumber);
        printingCheckDto.setMobileTerminalId(mobileTerminalId);

        // The module is given the session proxy built with the controller, not the confirm adapter
        // it wraps.
        fiscalPrinterModule.completeTransactionPrinting(
                printingCheckDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new PrintingCheckConfirmInternalHandlerImpl(handler),
                        sessionExpiringController
                )
        );
    }

    @Override
    public void updatePrinterModule(PrinterType printerType, Context context, boolean isUmkaEnabled) {
        // The factory picks the new module from the printer type, context and flag; the previous
        // module reference is dropped.
        fiscalPrinterModule = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(printerType, context, isUmkaEnabled);
    }
}
