/*
 * Builds the printer's fiscal input from the transaction-side DTO. The transaction part is
 * converted through FiscalTransactionDataConverter, and products, printer settings and
 * reconciliation data are passed on as the same references.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.transactions.data.FiscalPrinterInputDto;

public class FiscalInputDataConverter implements Converter<FiscalPrinterInputDto, FiscalPrinterInputData> {


    @Override
    public FiscalPrinterInputData convert(FiscalPrinterInputDto in) {
        // Null input gives null. Null transaction data inside a non-null input converts to null as
        // well.
        return in == null ? null : new FiscalPrinterInputData.Builder()
                .fiscalTransactionData(new FiscalTransactionDataConverter().convert(in.getFiscalTransactionData())) //to Printer
                .productsAndTransactionData(in.getProductsAndTransactionData())  //to printer
                .SettingsPrinterFiscalData(in.getSettingsPrinterFiscalData())  //to printer
                .ReconciliationData(in.getReconciliationData())
                .build();
    }
}
