/*
 * Chooses which FiscalPrinterModule implementation the app uses. On hardware that
 * VirtualDeviceUtils recognises, the device's built-in printer either replaces the external one or
 * is combined with it through HybridPrinterModule. Otherwise the choice comes from configuration
 * flags or a PrinterType.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.content.Context;

import ru.fenvavo.mpos.service.commons.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.hybrid.HybridPrinterModule;

public class FiscalPrinterModuleFactoryMethod
{
    /**
     * The device check comes first, so on a recognised device isPrintingUse is ignored. Off a
     * device, the flag chooses between the no-op module and the Atol module.
     */
    public static FiscalPrinterModule createFiscalPrinterModule( Context context,
                                                                 boolean isPrintingUse,
                                                                 boolean isUmkaEnabled )
    {
        FiscalPrinterModule fiscalPrinterModule;

        if ( VirtualDeviceUtils.isDevice() ) {
            fiscalPrinterModule = getNativePrinter( context, isUmkaEnabled );
        } else if ( !isPrintingUse ) {
            fiscalPrinterModule = new FiscalPrinterModuleDefault();
        } else {
            fiscalPrinterModule = new FiscalPrinterModuleAtol( context );
        }
        return fiscalPrinterModule;
    }

    public static FiscalPrinterModule createFiscalPrinterModule( PrinterType printerType,
                                                                 Context context,
                                                                 boolean isUmkaEnabled )
    {
        // PrinterType.NATIVE and a null type match no case, so the module stays null. Off a
        // device, null is returned for both.
        FiscalPrinterModule fiscalPrinterModule = null;

        if( printerType != null ) {
            switch ( printerType ) {
                case ATOL:
                    fiscalPrinterModule = new FiscalPrinterModuleAtol( context );
                    break;
                case SHTRIH_M:
                    fiscalPrinterModule = new FiscalPrinterModuleShtrihM( context );
                    break;
                case STUB:
                    fiscalPrinterModule = new FiscalPrinterModuleStub();
                    break;
            }
        }

        if ( VirtualDeviceUtils.isDevice() ) {
            if( printerType == PrinterType.NATIVE ) {
                fiscalPrinterModule = getNativePrinter( context, isUmkaEnabled );
            } else {
                // Pairs the built-in printer with the externally selected module. The external
                // module is null when the type was null or matched no case.
                fiscalPrinterModule = new HybridPrinterModule<>( getNativePrinter( context, isUmkaEnabled ), fiscalPrinterModule );
            }
        }
        return fiscalPrinterModule;
    }

    /**
     * Checks the three models in order and returns null when none matches, so a recognised device
     * of another model gets no native printer.
     */
    private static FiscalPrinterModule getNativePrinter( Context context, boolean isUmkaEnabled ) {
        FiscalPrinterModule fiscalPrinterModule = null;

        if ( VirtualDeviceUtils.isWangPos() ) {
            fiscalPrinterModule = new FiscalPrinterModuleWangPos( context );
        } else if ( VirtualDeviceUtils.isV1B18() ) {
            fiscalPrinterModule = new FiscalPrinterModuleSunmi( context );
        } else if( VirtualDeviceUtils.isAisinoA90() ) {
            fiscalPrinterModule = new FiscalPrinterModuleAisino( context, isUmkaEnabled );
        }

        return fiscalPrinterModule;
    }
}
