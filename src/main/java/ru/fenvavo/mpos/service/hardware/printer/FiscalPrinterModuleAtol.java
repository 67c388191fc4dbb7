/*
 * Adapts the app's printer interface to the library's FiscalPrinterController, which this module
 * creates once and reuses for every call. Each print method follows the same order. First it
 * installs a new callback receiver that wraps the caller's handler, so results reach whoever made
 * the latest call. Then, where the job needs data, it converts the app's input through the Atol
 * converters and FiscalPrinterInputDataBuilderAtol. Last it calls print with the matching
 * TypePrint. Check uploads go a separate way: they are sent over the network through the Retrofit
 * manager and never touch the controller.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.List;

import m4bank.ru.fiscalprinterlibrary.FiscalPrinterController;
import m4bank.ru.fiscalprinterlibrary.dto.GoodsData;
import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;
import m4bank.ru.fiscalprinterlibrary.dto.ProductsAndTransactionData;
import m4bank.ru.fiscalprinterlibrary.enums.PrinterOperationType;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.builder.FiscalPrinterInputDataBuilderAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.InternalOperationTypeConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.InternalPrinterInformationCheckConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.InternalProductAndTransactionDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;

public class FiscalPrinterModuleAtol
        implements FiscalPrinterModule
{

    /**
     * The single controller shared by all methods; whichever callback receiver was set on it most
     * recently receives its results.
     */
    private FiscalPrinterController fiscalPrinterController;

    public FiscalPrinterModuleAtol( Context context )
    {

        BluetoothAdapter.getDefaultAdapter();

        fiscalPrinterController = new FiscalPrinterController( context );
    }

    @Override
    public void addPrinter( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, PrinterSeries printerSeries )
    {
        // The receiver is replaced before initPreferences so that callbacks raised while the
        // printer is being set up reach this handler rather than one from an earlier call.
        fiscalPrinterController.setExternalPrinterCallbackReceiver( new PrinterCallbackReceiverIAtolmpl( fiscalPrinterInternalHandler ) );
        fiscalPrinterController.initPreferences( true, convertPrinterSeries( printerSeries ) );
    }

    /**
     * Maps the app's printer series onto the library enum; for example NEW_ATOL_PRINTER_15F
     * becomes NEW_PRINTER_15F. A null argument throws NullPointerException at the switch.
     */
    private m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries convertPrinterSeries( PrinterSeries printerSeries ){
        // NEW_PRINTER is the fallback for any constant that no case below handles.
        m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries printerSeriesInternal = m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries.NEW_PRINTER;

        switch ( printerSeries ) {
            case OLD_PRINTER:
                printerSeriesInternal = m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries.OLD_PRINTER;
                break;
            case NEW_PRINTER:
                printerSeriesInternal = m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries.NEW_PRINTER;
                break;
            case NEW_ATOL_PRINTER_15F:
                printerSeriesInternal = m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries.NEW_PRINTER_15F;
                break;
        }
        return printerSeriesInternal;
    }

    @Override
    public String isSavedPrinterName()
    {
        return fiscalPrinterController.isSavedPrinter();
    }

    @Override
    public void clearSavedPrinterName()
    {
        fiscalPrinterController.clearSavedPrinter();
    }

    @Override
    public void printFiscalCheck( FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
                                  FiscalPrinterInputData externalFiscalPrinterInputData,
                                  ReceiptSet fiscalConf )
    {

        fiscalPrinterController.setExternalPrinterCallbackReceiver( new PrinterCallbackReceiverIAtolmpl( fiscalPrinterInternalHandler ) );
        // Converts the transaction type and the products separately, then passes null for the
        // information-check data because a first fiscal print has no earlier check to refer to.
        // The transaction data is read twice, so it must not be null.
        m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData =
                buildFiscalPrinterInputData( new InternalOperationTypeConverterAtol().convert( externalFiscalPrinterInputData.getFiscalTransactionData().getTransactionType() ),
                        new InternalProductAndTransactionDataConverterAtol().convert( externalFiscalPrinterInputData.getProductsAndTransactionData() ),
                        externalFiscalPrinterInputData.getFiscalTransactionData().isCash(),
                        null,
                        externalFiscalPrinterInputData.getSettingsPrinterFiscalData() );
        fiscalPrinterController.print( TypePrint.FISCAL_TRANSACTION, fiscalPrinterInputData );
    }

    @Override
    public void printRepeatedCheck( FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
                                    FiscalPrinterInputData externalFiscalPrinterInputData,
                                    PrinterInformationCheck printerInformationCheck,
                                    ReceiptSet fiscalConf )
    {

        fiscalPrinterController.setExternalPrinterCallbackReceiver( new PrinterCallbackReceiverIAtolmpl( fiscalPrinterInternalHandler ) );

        // Unlike the fiscal and slip paths, this passes the converted earlier-check information,
        // which the builder needs for REPEAT_TRANSACTION.
        m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData =
                buildFiscalPrinterInputData( new InternalOperationTypeConverterAtol().convert( externalFiscalPrinterInputData.getFiscalTransactionData().getTransactionType() ),
                        new InternalProductAndTransactionDataConverterAtol().convert( externalFiscalPrinterInputData.getProductsAndTransactionData() ),
                        externalFiscalPrinterInputData.getFiscalTransactionData().isCash(),
                        new InternalPrinterInformationCheckConverterAtol().convert( printerInformationCheck ),
                        externalFiscalPrinterInputData.getSettingsPrinterFiscalData() );

        fiscalPrinterController.print( TypePrint.REPEAT_TRANSACTION, fiscalPrinterInputData );
    }

    @Override
    public void printSlipCheck( FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
                                FiscalPrinterInputData externalFiscalPrinterInputData,
                                SlipSet nonFiscalConf )
    {

        fiscalPrinterController.setExternalPrinterCallbackReceiver( new PrinterCallbackReceiverIAtolmpl( fiscalPrinterInternalHandler ) );

        // Builds input the same way as printFiscalCheck; only the TypePrint differs.
        m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData =
                buildFiscalPrinterInputData( new InternalOperationTypeConverterAtol().convert( externalFiscalPrinterInputData.getFiscalTransactionData().getTransactionType() ),
                        new InternalProductAndTransactionDataConverterAtol().convert( externalFiscalPrinterInputData.getProductsAndTransactionData() ),
                        externalFiscalPrinterInputData.getFiscalTransactionData().isCash(),
                        null,
                        externalFiscalPrinterInputData.getSettingsPrinterFiscalData() );

        fiscalPrinterController.print( TypePrint.SLIP_REPORT, fiscalPrinterInputData );
    }

    @Override
    public void printReportX( FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
                              SlipSet nonFiscalConf )
    {
        fiscalPrinterController.setExternalPrinterCallbackReceiver( new PrinterCallbackReceiverIAtolmpl( fiscalPrinterInternalHandler ) );

        // The X report needs no input data, so null is passed. The handler is wrapped even if it
        // is null.
        fiscalPrinterController.print( TypePrint.X_REPORT, null );
    }

    @Override
    public void printReportZ( FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
                              ReceiptSet fiscalConf )
    {

        // If the handler is null, the receiver installed by the previous call stays in place and
        // receives the Z report's callbacks.
        if ( fiscalPrinterInternalHandler != null ) {
            fiscalPrinterController.setExternalPrinterCallbackReceiver( new PrinterCallbackReceiverIAtolmpl( fiscalPrinterInternalHandler ) );
        }

        fiscalPrinterController.print( TypePrint.Z_REPORT, null );
    }

    @Override
    public void printReportCheck( FiscalPrinterInternalHandler fiscalPrinterInternalHandler )
    {

    }

    @Override
    public void printReportShift( FiscalPrinterInternalHandler fiscalPrinterInternalHandler )
    {

    }

    @Override
    public void printDepositMoney( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterInputData fiscalPrinterInputData )
    {

    }

    @Override
    public void printWithdrawingMoney( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterInputData fiscalPrinterInputData )
    {

    }

    @Override
    public void printReconciliationShortReport( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterInputData fiscalPrinterInputData )
    {

    }

    @Override
    public void printReconciliationFullReport( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterInputData fiscalPrinterInputData )
    {

    }

    @Override
    public void setSelectedDevice( String device )
    {
        fiscalPrinterController.setSelectedDevice( device );
    }

    @Override
    public void completeTransactionPrinting (PrintingCheckDto dto,
                                             SessionInternalHandler<PrintingCheckOutputData> handler)
    {
        // The handler's result comes from PrintingCheckRequestNetworkCallbackReceiver once the
        // POST completes, not from the printer controller.
        PrintingCheckRequest request;
        try {
            request = new PrintingCheckRequest(dto);
            RetrofitNetworkManager.getInstance().executePostRequest( request,
                    PrintingCheckResponse.class,
                    new PrintingCheckRequestNetworkCallbackReceiver(handler) );

        } catch (SerializationException e) {
            // If serializing the request fails, no request is sent, the stack trace is printed,
            // and the handler receives no callback from this method.
            e.printStackTrace();
        }
    }

    /**
     * Delegates all assembly, including the printer settings, to
     * FiscalPrinterInputDataBuilderAtol.
     */
    private m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData buildFiscalPrinterInputData(
            PrinterOperationType printerOperationType,
            ProductsAndTransactionData productsAndTransactionData,
            boolean isCash,
            InformationCheckData informationCheckData,
            SettingsPrinterFiscalData settingsPrinterFiscalData)
    {
        return FiscalPrinterInputDataBuilderAtol.build(printerOperationType,
                productsAndTransactionData,
                isCash,
                informationCheckData,
                settingsPrinterFiscalData );
    }

    /**
     * Assembles the library input directly from operation type, goods and the cash flag, without
     * printer settings.
     */
    private m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData buildFiscalPrinterInputData(
            PrinterOperationType printerOperationType,
            List<GoodsData> arrayGoodsData,
            boolean isCash,
            InformationCheckData informationCheckData )
    {
        m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData fiscalPrinterInputData = new m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData();
        fiscalPrinterInputData.setPrinterOperationType( printerOperationType );
        fiscalPrinterInputData.setGoodsData( arrayGoodsData );
        fiscalPrinterInputData.setCash( isCash );

        // When no information check is given, its setter is never called and the library object
        // keeps whatever value it starts with.
        if ( informationCheckData != null ) {
            fiscalPrinterInputData.setInformationCheckData( informationCheckData );
        }

        return fiscalPrinterInputData;
    }
}
