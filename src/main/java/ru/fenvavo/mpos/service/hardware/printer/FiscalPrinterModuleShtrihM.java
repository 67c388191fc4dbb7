/*
 * Drives a Shtrih-M fiscal printer through the ShtrihModule wrapper in two steps. Each supported
 * print request installs a fresh PrinterCallbackReceiverStrihMmpl around the caller's handler and
 * this module, records the job in strihMHolderData, and asks the controller to connect. Once
 * connected, onConnected reads that record and issues the matching print call. The job must
 * therefore be stored before connectDevice runs, and a request made before connection replaces the
 * pending one. Receipt completion is reported to the backend separately over Retrofit.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.shtrih.util.StaticContext;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.builder.FiscalPrinterInputDataBuilderShtrih;
import ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm.InternalGoodsDataConverterShtrihM;
import ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm.InternalOperationTypeConverterShtrihM;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.shtrihm.StrihMHolderData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;

import test.librarywrapper.ShtrihModule;
import test.librarywrapper.data.ShtrihPrinterInputData;

public class FiscalPrinterModuleShtrihM implements FiscalPrinterModule {

    /**
     * Created once in the constructor and reused by every request.
     */
    private ShtrihModule fiscalPrinterController;
    /**
     * The pending job: the print type and, for receipts, the converted input data. Print methods
     * write it and onConnected reads it; nothing here clears it, so it still holds the last job
     * after printing starts.
     */
    private StrihMHolderData strihMHolderData;

    /**
     * StaticContext is given the application context rather than the passed one, so a static
     * reference holds the long-lived context and not the caller's.
     */
    public FiscalPrinterModuleShtrihM(Context context) {
        BluetoothAdapter.getDefaultAdapter();
        fiscalPrinterController = new ShtrihModule(context);
        StaticContext.setContext(context.getApplicationContext());

    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler handler, PrinterSeries printerSeries) {
        // The receiver is installed before addPrinter so that events raised while adding already
        // reach this handler.
        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(handler, this));
        fiscalPrinterController.addPrinter();
    }

    @Override
    public String isSavedPrinterName() {
        return fiscalPrinterController.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        fiscalPrinterController.clearSavedPrinterName();
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler handler, FiscalPrinterInputData externalFiscalPrinterInputData, ReceiptSet fiscalConf) {

        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(handler, this));

        // Card type is read from settings only for non-cash payments; for cash it stays null and
        // the builder receives null.
        String typeCard = null;
        if (!externalFiscalPrinterInputData.getFiscalTransactionData().isCash()) {
            typeCard = externalFiscalPrinterInputData.getSettingsPrinterFiscalData().getTypeCard();
        }

        // Operation type and goods list are each converted to the library's form by the ShtrihM
        // converters; the cash flag passes through unchanged.
        ShtrihPrinterInputData fiscalPrinterInputData =
	         FiscalPrinterInputDataBuilderShtrih.build(new InternalOperationTypeConverterShtrihM().convert(
	                 externalFiscalPrinterInputData.getFiscalTransactionData().getTransactionType()),
	            new InternalGoodsDataConverterShtrihM().convert(
	                 externalFiscalPrinterInputData.getProductsAndTransactionData().getGoodsList()),
	            externalFiscalPrinterInputData.getFiscalTransactionData().isCash(), typeCard, null);

        strihMHolderData = new StrihMHolderData(fiscalPrinterInputData, PrintingType.FISCAL_TRANSACTION);
        // Connecting comes last because onConnected decides what to print from strihMHolderData.
        fiscalPrinterController.connectDevice();
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler handler, FiscalPrinterInputData externalFiscalPrinterInputData, PrinterInformationCheck printerInformationCheck, ReceiptSet fiscalConf) {

        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(handler, this));

        String typeCard = null;
        if (!externalFiscalPrinterInputData.getFiscalTransactionData().isCash()) {
            typeCard = externalFiscalPrinterInputData.getSettingsPrinterFiscalData().getTypeCard();
        }

        // Built exactly as in printFiscalCheck; only the recorded type differs, which makes
        // onConnected call printRepeatedCheck instead.
        ShtrihPrinterInputData fiscalPrinterInputData =
                FiscalPrinterInputDataBuilderShtrih.build(new InternalOperationTypeConverterShtrihM().convert(
                        externalFiscalPrinterInputData.getFiscalTransactionData().getTransactionType()),
                        new InternalGoodsDataConverterShtrihM().convert(
                                externalFiscalPrinterInputData.getProductsAndTransactionData().getGoodsList()),
                        externalFiscalPrinterInputData.getFiscalTransactionData().isCash(), typeCard, null);

        strihMHolderData = new StrihMHolderData(fiscalPrinterInputData, PrintingType.REPEAT_TRANSACTION);
        fiscalPrinterController.connectDevice();

    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalPrinterInputData, SlipSet nonFiscalConf) {

    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler handler, SlipSet nonFiscalConf) {

        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(handler, this));
        // Reports carry no receipt data, so only the type is recorded.
        strihMHolderData = new StrihMHolderData(PrintingType.X_REPORT);
        fiscalPrinterController.connectDevice();

    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler handler, ReceiptSet fiscalConf) {
        // With a null handler no new receiver is set, and the one already on the controller, if
        // any, stays in place.
        if (handler != null) {
            fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(handler, this));
        }
        strihMHolderData = new StrihMHolderData(PrintingType.Z_REPORT);
        fiscalPrinterController.connectDevice();

    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler handler) {

    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler handler) {

    }

    @Override
    public void printDepositMoney(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalPrinterInputData) {

    }

    @Override
    public void printWithdrawingMoney(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalPrinterInputData) {

    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalPrinterInputData) {

    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalPrinterInputData) {

    }

    @Override
    public void setSelectedDevice(String selectedDeviceMacAddress) {
        // Any exception from selecting the device is printed and swallowed, so the caller gets no
        // error.
        try {
            fiscalPrinterController.setSelectedDevice(selectedDeviceMacAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto printingCheckDto, SessionInternalHandler<PrintingCheckOutputData> printingCheckOutputDataSessionInternalHandler) {
        // Posts a PrintingCheckRequest built from the DTO. The response is read as
        // PrintingCheckResponse and handed to the session handler through
        // PrintingCheckRequestNetworkCallbackReceiver. If serialization fails, only the stack
        // trace is printed and the handler is never called.
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new PrintingCheckRequest(printingCheckDto),
                    PrintingCheckResponse.class,
                    new PrintingCheckRequestNetworkCallbackReceiver(printingCheckOutputDataSessionInternalHandler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }


    // Runs the pending print job once the device has connected.
    protected void onConnected() {
        // The null checks are needed because switching on a null enum throws NullPointerException.
        // With no pending job, or a type of UNKNOWN, nothing prints. Types missing from the
        // switch, such as SLIP_REPORT, are skipped silently.
        if (strihMHolderData != null && strihMHolderData.getPrintingType() != null &&
                strihMHolderData.getPrintingType() != PrintingType.UNKNOWN)
            switch (strihMHolderData.getPrintingType()) {
                case FISCAL_TRANSACTION:
                    // Receipt jobs pass the converted ShtrihPrinterInputData; the report calls
                    // take no input.
                    fiscalPrinterController.printFiscalCheck(strihMHolderData.getFiscalPrinterInputData());
                    break;
                case REPEAT_TRANSACTION:
                    fiscalPrinterController.printRepeatedCheck(strihMHolderData.getFiscalPrinterInputData());
                    break;
                case X_REPORT:
                    fiscalPrinterController.printReportX();
                    break;
                case Z_REPORT:
                    fiscalPrinterController.printReportZ();
                    break;
            }
    }
}
