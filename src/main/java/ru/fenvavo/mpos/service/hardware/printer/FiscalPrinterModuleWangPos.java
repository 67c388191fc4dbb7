/*
 * Drives a WangPos fiscal printer through one WangPosFiscalController that is built in the
 * constructor for the WANGPOS_3 series, with a host and port. Print methods convert the app's
 * transaction data with the WangPos converters and build library input data through the private
 * helper. They also turn the receipt or slip configuration into controller settings via
 * SetConverter. Every print call then gets its own new PrinterCallbackReceiverWangPosImpl, so
 * results go to that call's handler rather than to a receiver stored between calls. Completing a
 * transaction posts a PrintingCheckRequest through the Retrofit manager.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.converter.SetConverter;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.builder.FiscalPrinterInputDataBuilderWangPos;
import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.InternalGoodsDataConverterWangPos;
import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.InternalOperationTypeConverterWangPos;
import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.InternalPrinterInformationCheckConverterWangPos;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.wangposprinterlibrary.WangPosFiscalController;
import ru.fenvavo.wangposprinterlibrary.dto.GoodsData;
import ru.fenvavo.wangposprinterlibrary.dto.InformationCheckData;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterOperationType;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterSeries;

public class FiscalPrinterModuleWangPos implements FiscalPrinterModule {

    /**
     * Created once and shared by all calls; it keeps the saved printer name and is the target of
     * every print.
     */
    private WangPosFiscalController fiscalPrinterController;
    /**
     * The host is read from the wangpos.fiscal.host system property once, when the class loads,
     * with a built-in fallback if the property is unset; setting the property later has no effect
     * on this class.
     */
    private final static String IP_ADDRESS_WANG_POS_KABARDINKA = System.getProperty("wangpos.fiscal.host", "203.0.113.10");
    /**
     * The port is fixed and passed as a string together with the host to the controller
     * constructor.
     */
    private final static String PORT_WANG_POS_KABARDINKA = "8022";

    /**
     * Turns the fiscalcore ReceiptSet and SlipSet wrappers into the settings object that every
     * print call passes to the controller.
     */
    private SetConverter converter;

    public FiscalPrinterModuleWangPos(Context context) {
        BluetoothAdapter bluetoothAdapter =  BluetoothAdapter.getDefaultAdapter();
        converter = new SetConverter();
        // The series is always WANGPOS_3_PRINTER, chosen here once, so it cannot change per call.
        fiscalPrinterController = new WangPosFiscalController(context,
                PrinterSeries.WANGPOS_3_PRINTER,
                IP_ADDRESS_WANG_POS_KABARDINKA,
                PORT_WANG_POS_KABARDINKA);
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler internalHandler, ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries printerSeries) {
        // Setup activates the fiscal module with a receiver for internalHandler; the printerSeries
        // argument is not consulted because the series was fixed at construction.
        PrinterCallbackReceiverWangPosImpl fiscalPrinterCallbackReceiverWangPos = new PrinterCallbackReceiverWangPosImpl(internalHandler);
        fiscalPrinterController.activateFiscalModule(fiscalPrinterCallbackReceiverWangPos);
    }

    @Override
    public String isSavedPrinterName() {
        // Returns the controller's saved printer name unchanged.
        return fiscalPrinterController.getSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        fiscalPrinterController.clearSavedPrinterName();
    }

    @Override
    public void setSelectedDevice(String printerName) {
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler internalHandler, FiscalPrinterInputData externalFiscalPrinterInputData, ReceiptSet fiscalConfiguration) {
        // Operation type, goods and cash flag are converted from the app's data with no check
        // information; a null input, transaction data or products data throws NullPointerException
        // before printing.
        ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(new InternalOperationTypeConverterWangPos().convert(externalFiscalPrinterInputData.getFiscalTransactionData().getTransactionType()),
                new InternalGoodsDataConverterWangPos().convert(externalFiscalPrinterInputData.getProductsAndTransactionData().getGoodsList()),
                externalFiscalPrinterInputData.getFiscalTransactionData().isCash(),
                null,
                externalFiscalPrinterInputData.getSettingsPrinterFiscalData());
        // The stored ReceiptSet is wrapped in its fiscalcore counterpart and converted to
        // controller settings, and a receiver created only for this call carries the outcome to
        // internalHandler.
        fiscalPrinterController.print(converter.convert(new ru.fenvavo.mpos.service.hardware.fiscalcore.ReceiptSet(fiscalConfiguration)), fiscalPrinterInputData, new PrinterCallbackReceiverWangPosImpl(internalHandler));
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler internalHandler,
                                   FiscalPrinterInputData externalFiscalPrinterInputData,
                                   PrinterInformationCheck printerInformationCheck,
                                   ReceiptSet fiscalConfiguration) {
        // Built the same way as in printFiscalCheck, except that the converted
        // printerInformationCheck is passed as the fourth argument.
        ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(new InternalOperationTypeConverterWangPos().convert(externalFiscalPrinterInputData.getFiscalTransactionData().getTransactionType()),
                new InternalGoodsDataConverterWangPos().convert(externalFiscalPrinterInputData.getProductsAndTransactionData().getGoodsList()),
                externalFiscalPrinterInputData.getFiscalTransactionData().isCash(),
                new InternalPrinterInformationCheckConverterWangPos().convert(printerInformationCheck),
                externalFiscalPrinterInputData.getSettingsPrinterFiscalData());
        // No print-type value is passed here; the receipt settings, the input data and the
        // receiver are all the controller receives.
        fiscalPrinterController.print(converter.convert(new ru.fenvavo.mpos.service.hardware.fiscalcore.ReceiptSet(fiscalConfiguration)), fiscalPrinterInputData, new PrinterCallbackReceiverWangPosImpl(internalHandler));
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler internalHandler,
                               FiscalPrinterInputData externalFiscalPrinterInputData,
                               SlipSet nonFiscalConfiguration) {
        // Input is built exactly as for a fiscal check with no check information.
        ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(new InternalOperationTypeConverterWangPos().convert(externalFiscalPrinterInputData.getFiscalTransactionData().getTransactionType()),
                new InternalGoodsDataConverterWangPos().convert(externalFiscalPrinterInputData.getProductsAndTransactionData().getGoodsList()),
                externalFiscalPrinterInputData.getFiscalTransactionData().isCash(),
                null,
                externalFiscalPrinterInputData.getSettingsPrinterFiscalData());
        // Slip settings come from SlipSet instead of ReceiptSet, which together with the input is
        // all that distinguishes this from a fiscal check.
        fiscalPrinterController.print(converter.convert(new ru.fenvavo.mpos.service.hardware.fiscalcore.SlipSet(nonFiscalConfiguration)), fiscalPrinterInputData, new PrinterCallbackReceiverWangPosImpl(internalHandler));
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler internalHandler, SlipSet nonFiscalConfiguration) {
        // With a null handler nothing is printed and no callback happens.
        if (internalHandler != null){
            // The input holds only the current time; the X report is printed with slip settings
            // taken from nonFiscalConfiguration.
            ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData = new ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData();
            fiscalPrinterInputData.setLastDateAndTime(new Date());
            fiscalPrinterController.print(converter.convert(new ru.fenvavo.mpos.service.hardware.fiscalcore.SlipSet(nonFiscalConfiguration)), fiscalPrinterInputData, new PrinterCallbackReceiverWangPosImpl(internalHandler));
        }
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler internalHandler, ReceiptSet fiscalConfiguration) {
        // Same guard as the X report: a null handler means nothing is printed.
        if (internalHandler != null){
            ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData = new ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData();
            fiscalPrinterInputData.setLastDateAndTime(new Date());
            // The Z report uses receipt settings from fiscalConfiguration, whereas the X report
            // uses slip settings.
            fiscalPrinterController.print(converter.convert(new ru.fenvavo.mpos.service.hardware.fiscalcore.ReceiptSet(fiscalConfiguration)), fiscalPrinterInputData, new PrinterCallbackReceiverWangPosImpl(internalHandler));
        }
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
        try {
            // The check DTO is posted as a PrintingCheckRequest, and the response or failure
            // reaches processHandler through the network callback receiver.
            RetrofitNetworkManager.getInstance().executePostRequest(new PrintingCheckRequest(printingCheckDto), PrintingCheckResponse.class, new PrintingCheckRequestNetworkCallbackReceiver(processHandler));
        } catch (SerializationException e) {
            // On a SerializationException only the stack trace is printed, and processHandler
            // receives no callback for this call.
            e.printStackTrace();
        }
    }

    private ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData buildFiscalPrinterInputData(PrinterOperationType printerOperationType,
                                                                                                   List<GoodsData> arrayGoodsData,
                                                                                                   boolean isCash,
                                                                                                   InformationCheckData informationCheckData,
                                                                                                   SettingsPrinterFiscalData settingsPrinterFiscalData){
        // Delegates to FiscalPrinterInputDataBuilderWangPos; informationCheckData is non-null only
        // when printRepeatedCheck supplies it.
        return FiscalPrinterInputDataBuilderWangPos.build(printerOperationType,
                arrayGoodsData,
                isCash,
                informationCheckData,
                settingsPrinterFiscalData);
    }
}
