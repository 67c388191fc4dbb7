/*
 * Drives a Sunmi V1 fiscal printer through one SunmiV1FiscalController that is created in the
 * constructor and used by every call. Each printing method wraps the caller's handler in a
 * PrinterCallbackReceiverSunmiImpl and installs it on that controller. It then converts the app's
 * transaction data with the Sunmi converters, builds library input data through the private
 * helper, and asks the controller to print a given TypePrint. The receiver is stored on the
 * controller, so each install replaces the previous one, and results reach whichever handler was
 * installed last. Completing a transaction goes to the network instead, posting a
 * PrintingCheckRequest through the Retrofit manager.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.builder.FiscalPrinterInputDataBuilderSunmi;
import ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi.InternalGoodsDataConverterSunmi;
import ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi.InternalOperationTypeConverterSunmi;
import ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi.InternalPrinterInformationCheckConverterSunmi;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.sunmiv1printerlibrary.SunmiV1FiscalController;
import ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData;
import ru.fenvavo.sunmiv1printerlibrary.dto.InformationCheckData;
import ru.fenvavo.sunmiv1printerlibrary.enums.PrinterOperationType;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypePrint;

public class FiscalPrinterModuleSunmi implements FiscalPrinterModule {

    /**
     * One controller shared by all calls on this instance; it keeps the saved printer and the
     * callback receiver that each method replaces.
     */
    private SunmiV1FiscalController fiscalPrinterController;

    public FiscalPrinterModuleSunmi (Context context){
        BluetoothAdapter bluetoothAdapter =  BluetoothAdapter.getDefaultAdapter();
        // Only the controller is created here; no receiver is installed and no preferences are
        // initialized until addPrinter runs.
        fiscalPrinterController = new SunmiV1FiscalController(context);
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler internalHandler, PrinterSeries printerSeries) {
        // The receiver is installed before initPreferences, so it is already in place when
        // initialization runs and reports to internalHandler.
        PrinterCallbackReceiverSunmiImpl fiscalPrinterCallbackReceiverSunmi = new PrinterCallbackReceiverSunmiImpl(internalHandler);
        fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(fiscalPrinterCallbackReceiverSunmi);
        // Preferences are always initialized with a true flag for the Sunmi V1 series, whatever
        // value printerSeries holds.
        fiscalPrinterController.initPreferences(true, ru.fenvavo.sunmiv1printerlibrary.enums.PrinterSeries.SUNMI_V1_PRINTER);
    }

    @Override
    public String isSavedPrinterName() {
       // Returns the controller's saved printer value unchanged.
       return fiscalPrinterController.getSavedPrinter();
    }

    @Override
    public void clearSavedPrinterName() {
        // Clears the controller's saved printer, so a later isSavedPrinterName reads the cleared
        // state.
        fiscalPrinterController.clearSavedPrinter();
    }

    @Override
    public void setSelectedDevice(String printerName) {

    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler internalHandler, FiscalPrinterInputData externalFiscalPrinterInputData, ReceiptSet fiscalConfiguration) {
        // A fresh receiver replaces the one left by the previous call, so this print's outcome
        // goes to this internalHandler.
        PrinterCallbackReceiverSunmiImpl fiscalPrinterCallbackReceiverSunmi = new PrinterCallbackReceiverSunmiImpl(internalHandler);
        fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(fiscalPrinterCallbackReceiverSunmi);
        // Operation type, goods list and cash flag are converted from the app's data, and the
        // check-information slot is null, unlike printRepeatedCheck. A null input, transaction
        // data or products data throws NullPointerException here, before anything is sent to the
        // printer.
        ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(new InternalOperationTypeConverterSunmi().convert(externalFiscalPrinterInputData.getFiscalTransactionData().getTransactionType()),
                new InternalGoodsDataConverterSunmi().convert(externalFiscalPrinterInputData.getProductsAndTransactionData().getGoodsList()),
                externalFiscalPrinterInputData.getFiscalTransactionData().isCash(),
                null,
                externalFiscalPrinterInputData.getSettingsPrinterFiscalData());
        // FISCAL_TRANSACTION tells the controller to print the built input as a fiscal receipt.
        fiscalPrinterController.print(TypePrint.FISCAL_TRANSACTION, fiscalPrinterInputData);
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler internalHandler, FiscalPrinterInputData externalFiscalPrinterInputData, PrinterInformationCheck printerInformationCheck, ReceiptSet fiscalConfiguration) {
        PrinterCallbackReceiverSunmiImpl fiscalPrinterCallbackReceiverSunmi = new PrinterCallbackReceiverSunmiImpl(internalHandler);
        fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(fiscalPrinterCallbackReceiverSunmi);
        // Built the same way as in printFiscalCheck, except that printerInformationCheck is
        // converted and passed as the fourth argument.
        ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(new InternalOperationTypeConverterSunmi().convert(externalFiscalPrinterInputData.getFiscalTransactionData().getTransactionType()),
                new InternalGoodsDataConverterSunmi().convert(externalFiscalPrinterInputData.getProductsAndTransactionData().getGoodsList()),
                externalFiscalPrinterInputData.getFiscalTransactionData().isCash(),
                new InternalPrinterInformationCheckConverterSunmi().convert(printerInformationCheck),
                externalFiscalPrinterInputData.getSettingsPrinterFiscalData());
        // REPEAT_TRANSACTION tells the controller that this input, including the converted check
        // information, is a repeat of an earlier transaction.
        fiscalPrinterController.print(TypePrint.REPEAT_TRANSACTION, fiscalPrinterInputData);
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler internalHandler, FiscalPrinterInputData externalFiscalPrinterInputData, SlipSet nonFiscalConfiguration) {
        PrinterCallbackReceiverSunmiImpl fiscalPrinterCallbackReceiverSunmi = new PrinterCallbackReceiverSunmiImpl(internalHandler);
        fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(fiscalPrinterCallbackReceiverSunmi);
        // Slip input is built exactly like a fiscal check with no check information; only the
        // print type passed below differs.
        ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(new InternalOperationTypeConverterSunmi().convert(externalFiscalPrinterInputData.getFiscalTransactionData().getTransactionType()),
                new InternalGoodsDataConverterSunmi().convert(externalFiscalPrinterInputData.getProductsAndTransactionData().getGoodsList()),
                externalFiscalPrinterInputData.getFiscalTransactionData().isCash(),
                null,
                externalFiscalPrinterInputData.getSettingsPrinterFiscalData());
        // SLIP_REPORT selects the slip mode for the same kind of input.
        fiscalPrinterController.print(TypePrint.SLIP_REPORT, fiscalPrinterInputData);
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler internalHandler, SlipSet nonFiscalConfiguration) {
        PrinterCallbackReceiverSunmiImpl fiscalPrinterCallbackReceiverSunmi = new PrinterCallbackReceiverSunmiImpl(internalHandler);
        fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(fiscalPrinterCallbackReceiverSunmi);
        // The X report is requested with null input data, so the controller gets no goods, totals
        // or timestamp from this module.
        fiscalPrinterController.print(TypePrint.X_REPORT, null);
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler internalHandler, ReceiptSet fiscalConfiguration) {
        // With a null handler the receiver left by an earlier call stays on the controller and
        // receives this report's result.
        if (internalHandler != null){
            PrinterCallbackReceiverSunmiImpl fiscalPrinterCallbackReceiverSunmi = new PrinterCallbackReceiverSunmiImpl(internalHandler);
            fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(fiscalPrinterCallbackReceiverSunmi);
        }
        // The input data is otherwise empty; only the current time is set, so the Z report carries
        // the moment of the request.
        ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData = new ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterInputData();
        fiscalPrinterInputData.setLastDateAndTime(new Date());
        fiscalPrinterController.print(TypePrint.Z_REPORT, fiscalPrinterInputData);
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler internalHandler) {

    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler internalHandler) {

    }

    @Override
    public void printDepositMoney(FiscalPrinterInternalHandler internalHandler, FiscalPrinterInputData externalFiscalPrinterInputData) {

    }

    @Override
    public void printWithdrawingMoney(FiscalPrinterInternalHandler internalHandler, FiscalPrinterInputData externalFiscalPrinterInputData) {

    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler internalHandler, FiscalPrinterInputData fiscalPrinterInputData) {

    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler internalHandler, FiscalPrinterInputData fiscalPrinterInputData) {

    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto printingCheckDto, SessionInternalHandler<PrintingCheckOutputData> processHandler) {
        // The check DTO is posted as a PrintingCheckRequest, and the response or failure reaches
        // processHandler through the network callback receiver.
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(new PrintingCheckRequest(printingCheckDto), PrintingCheckResponse.class, new PrintingCheckRequestNetworkCallbackReceiver(processHandler));
        } catch (SerializationException e) {
            // On a SerializationException only the stack trace is printed, and processHandler
            // receives no callback for this call.
            e.printStackTrace();
        }
    }

    /**
     * Thin delegate to FiscalPrinterInputDataBuilderSunmi shared by the fiscal, repeated and slip
     * methods; informationCheckData is non-null only when printRepeatedCheck supplies it.
     */
    private ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterInputData buildFiscalPrinterInputData(PrinterOperationType printerOperationType,
                                                                                                   List<GoodsData> arrayGoodsData,
                                                                                                   boolean isCash,
                                                                                                   InformationCheckData informationCheckData,
                                                                                                   SettingsPrinterFiscalData settingsPrinterFiscalData){
        return FiscalPrinterInputDataBuilderSunmi.build(printerOperationType,
                arrayGoodsData,
                isCash,
                informationCheckData,
                settingsPrinterFiscalData);
    }
}
