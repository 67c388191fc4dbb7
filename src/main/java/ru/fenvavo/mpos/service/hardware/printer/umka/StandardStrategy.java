/*
 * Implements every printer operation over one AisinoPrinterController created from the Context.
 * Each print call can first register a PrinterCallbackReceiverAisinoImpl that wraps the caller's
 * handler, so that print's results reach that handler. It then builds the library's input data and
 * passes it to controller.print with a TypePrint. Receipt, money and reconciliation calls convert
 * the app's FiscalPrinterInputData with FiscalPrinterInputDataConverterAisino. Report calls
 * instead build a fresh object stamped with the current time. completeTransactionPrinting does not
 * touch the printer; it posts the dto to the server instead.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.Date;

import ru.fenvavo.aisinoprinterlib.AisinoPrinterController;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverAisinoImpl;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.FiscalPrinterInputDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;

public class StandardStrategy extends AisinoPrinterStrategy {

    /**
     * One controller serves every call, and its callback receiver is shared state: the receiver
     * set most recently gets the callbacks.
     */
    private AisinoPrinterController controller;

    public StandardStrategy(Context context) {
        // The adapter returned here is not kept; the call is made only once, before the controller
        // is built.
        BluetoothAdapter.getDefaultAdapter();
        controller = new AisinoPrinterController(context);
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, PrinterSeries printerSeries) {
        // The printerSeries argument is not passed on. Preferences are always initialised with
        // true and the library's AISINO_A90_PRINTER series.
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        controller.initPreferences(true, ru.fenvavo.aisinoprinterlib.enums.PrinterSeries.AISINO_A90_PRINTER);
    }

    @Override
    public String isSavedPrinterName() {
        // Returns whatever name the controller reports as saved.
        return controller.getSavedPrinter();
    }

    @Override
    public void clearSavedPrinterName() {
        controller.clearSavedPrinter();
    }

    @Override
    public void printFiscalCheck(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData externalFiscalPrinterInputData,
            ReceiptSet fiscalConfiguration) {
        // The receiver is replaced before printing, so results of this print go to this handler
        // and no longer to an earlier one.
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        // The converter is given null here. Only printRepeatedCheck supplies a
        // PrinterInformationCheck to it.
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputDataConverterAisino(null).convert(externalFiscalPrinterInputData);
        controller.print(TypePrint.FISCAL_TRANSACTION, fiscalPrinterInputData);
    }

    @Override
    public void printRepeatedCheck(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData externalFiscalPrinterInputData,
            PrinterInformationCheck printerInformationCheck,
            ReceiptSet fiscalConfiguration) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        // Unlike the other conversions, the converter is built with printerInformationCheck. The
        // input is then printed as REPEAT_TRANSACTION.
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputDataConverterAisino(printerInformationCheck).convert(externalFiscalPrinterInputData);
        controller.print(TypePrint.REPEAT_TRANSACTION, fiscalPrinterInputData);
    }

    @Override
    public void printSlipCheck(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData externalFiscalPrinterInputData,
            SlipSet nonFiscalConfiguration) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputDataConverterAisino(null).convert(externalFiscalPrinterInputData);
        // This uses the same converted input as a fiscal check; only the SLIP_REPORT type differs.
        controller.print(TypePrint.SLIP_REPORT, fiscalPrinterInputData);
    }

    @Override
    public void printReportX(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            SlipSet nonFiscalConfiguration) {
        // In the report methods a null handler is allowed. The receiver is then left as it is, so
        // callbacks go to whatever receiver the previous call registered.
        if (fiscalPrinterInternalHandler != null)
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        // Report input is not taken from the caller. It is a new library object whose only field
        // set here is the current date and time.
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData();
        fiscalPrinterInputData.setLastDateAndTime(new Date());
        controller.print(TypePrint.X_REPORT, fiscalPrinterInputData);
    }

    @Override
    public void printReportZ(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            ReceiptSet fiscalConfiguration) {
        if (fiscalPrinterInternalHandler != null)
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData();
        fiscalPrinterInputData.setLastDateAndTime(new Date());
        // Identical to the X report except for the Z_REPORT type.
        controller.print(TypePrint.Z_REPORT, fiscalPrinterInputData);
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        if (fiscalPrinterInternalHandler != null)
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData();
        fiscalPrinterInputData.setLastDateAndTime(new Date());
        // Same construction as the X and Z reports; only the TypePrint selects the check report.
        controller.print(TypePrint.CHECK_REPORT, fiscalPrinterInputData);
    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        if (fiscalPrinterInternalHandler != null)
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData();
        fiscalPrinterInputData.setLastDateAndTime(new Date());
        // Shift report; same fresh, time-stamped input as the other reports.
        controller.print(TypePrint.SHIFT_REPORT, fiscalPrinterInputData);
    }

    @Override
    public void printDepositMoney(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData externalFiscalPrinterInputData) {
        // Unlike the report methods, the money and reconciliation methods replace the receiver
        // without a null check on the handler.
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputDataConverterAisino(null).convert(externalFiscalPrinterInputData);
        // The converted caller data is printed as a deposit report.
        controller.print(TypePrint.DEPOSIT_MONEY_REPORT, fiscalPrinterInputData);
    }

    @Override
    public void printWithdrawingMoney(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData externalFiscalPrinterInputData) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputDataConverterAisino(null).convert(externalFiscalPrinterInputData);
        // Same flow as the deposit, with the withdrawal report type.
        controller.print(TypePrint.WITHDRAWING_MONEY_REPORT, fiscalPrinterInputData);
    }

    @Override
    public void printReconciliationShortReport(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData externalFiscalPrinterInputData) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputDataConverterAisino(null).convert(externalFiscalPrinterInputData);
        // The reconciliation reports take converted caller data rather than a fresh time-stamped
        // object.
        controller.print(TypePrint.RECONCILIATION_SHORT, fiscalPrinterInputData);
    }

    @Override
    public void printReconciliationFullReport(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData externalFiscalPrinterInputData) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoImpl(fiscalPrinterInternalHandler));
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputDataConverterAisino(null).convert(externalFiscalPrinterInputData);
        // Full reconciliation differs from the short one only in its TypePrint.
        controller.print(TypePrint.RECONCILIATION_FULL, fiscalPrinterInputData);
    }

    /**
     * Does nothing; the selected device has no effect on this strategy.
     */
    @Override
    public void setSelectedDevice(String device) {
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto dto, SessionInternalHandler<PrintingCheckOutputData> handler) {
        try {
            // Posts the dto as a PrintingCheckRequest and parses the reply as
            // PrintingCheckResponse. PrintingCheckRequestNetworkCallbackReceiver delivers the
            // outcome to the handler.
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new PrintingCheckRequest(dto),
                    PrintingCheckResponse.class,
                    new PrintingCheckRequestNetworkCallbackReceiver(handler)
            );
        } catch (SerializationException e) {
            // On SerializationException the stack trace is only printed. No request is sent and
            // the handler receives no callback.
            e.printStackTrace();
        }
    }
}
