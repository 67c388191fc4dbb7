/*
 * Assembles one Aisino printer library input object from an operation type, products and
 * transaction data, a cash flag, optional check information, optional fiscal settings and
 * reconciliation data. The single static build method creates a fresh FiscalPrinterInputData and
 * first fills the fields that are always written. It then copies merchant, card-transaction and
 * register fields, but only when settings are given. Three converter objects translate internal
 * reconciliation, transaction status and verification type values into the library's own types. No
 * state is kept between calls, so each call returns an independent object.
 */
package ru.fenvavo.mpos.service.hardware.printer.builder;

import ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData;
import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.dto.ProductsAndTransactionData;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.PrinterOperationType;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.InternalReconciliationDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.InternalTransactionStatusConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.VerificationTypeConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;

public class FiscalPrinterInputDataBuilderAisino {

    /**
     * Products, check information and settings may each be null; the matching fields are then
     * simply not written, while the operation type and cash flag are always set.
     */
    public static FiscalPrinterInputData build(PrinterOperationType printerOperationType,
                                               ProductsAndTransactionData productsAndTransactionData,
                                               boolean isCash,
                                               InformationCheckData informationCheckData,
                                               SettingsPrinterFiscalData settingsPrinterFiscalData,
                                               ReconciliationData reconciliationData) {

        FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputData();
        // Reconciliation data is converted and stored before any other field, with no null check
        // here, so a null argument is passed straight to the converter.
        fiscalPrinterInputData.setReconciliationData(new InternalReconciliationDataConverterAisino().convert(reconciliationData));
        fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
        fiscalPrinterInputData.setProductsAndTransactionData(productsAndTransactionData);
        fiscalPrinterInputData.setCash(isCash);
        // The goods list is pulled out of the combined products object, so the result carries it
        // both inside that object and as its own field; without this check a null products
        // argument would throw here.
        if (productsAndTransactionData != null) {
            fiscalPrinterInputData.setGoodsData(productsAndTransactionData.getArrayGoodsData());
        }
        if (informationCheckData != null) {
            fiscalPrinterInputData.setInformationCheckData(informationCheckData);
        }
        if (settingsPrinterFiscalData != null) {
            // The currency code from settings is mapped to the library enum up front, but it is
            // only stored near the end of the block.
            CurrencyCode currencyCode = CurrencyCode.getEnumCode(settingsPrinterFiscalData.getCurrencyCode());
            fiscalPrinterInputData.setNameMerchant(settingsPrinterFiscalData.getMerchantName());
            fiscalPrinterInputData.setAddressMerchant(settingsPrinterFiscalData.getMerchantAddress());
            fiscalPrinterInputData.setFirmId(settingsPrinterFiscalData.getMerchantId());
            fiscalPrinterInputData.setFirmInn(settingsPrinterFiscalData.getMerchantInn());
            fiscalPrinterInputData.setFirmPhone(settingsPrinterFiscalData.getMerchantPhone());

            // Card-transaction details, namely RRN, terminal capabilities, verification results,
            // status information, host result code and application id and label, are copied from
            // settings unchanged.
            fiscalPrinterInputData.setRrn(settingsPrinterFiscalData.getRrn());
            fiscalPrinterInputData.setTerminalCapabilities(settingsPrinterFiscalData.getTerminalCapabilities());
            fiscalPrinterInputData.setTerminalVerificationResults(settingsPrinterFiscalData.getTerminalVerificationResults());
            fiscalPrinterInputData.setTransactionStatusInformation(settingsPrinterFiscalData.getTransactionStatusInformation());
            fiscalPrinterInputData.setHostResultCode(settingsPrinterFiscalData.getHostResultCode());
            fiscalPrinterInputData.setApplicationId(settingsPrinterFiscalData.getApplicationId());
            fiscalPrinterInputData.setApplicationLabel(settingsPrinterFiscalData.getApplicationLabel());


            // Register-side values (cashier, tax rate, register and factory numbers, taxation
            // form, shift number and per-shift counter) come straight from settings.
            fiscalPrinterInputData.setNameCashier(settingsPrinterFiscalData.getNameCashier());
            fiscalPrinterInputData.setTaxRate(settingsPrinterFiscalData.getTaxRate());
            fiscalPrinterInputData.setRegisterNumberKKT(settingsPrinterFiscalData.getRegisterNumberKKT());
            fiscalPrinterInputData.setFormOfTaxation(settingsPrinterFiscalData.getFormOfTaxation());
            fiscalPrinterInputData.setNumberShift(settingsPrinterFiscalData.getNumberShift());
            fiscalPrinterInputData.setSettlementAndCheckNumberForShift(settingsPrinterFiscalData
                    .getSettlementAndCheckNumberForShift());
            fiscalPrinterInputData.setFactoryNumberKKT(settingsPrinterFiscalData.getFactoryNumberKKT());

            // The settings' receipt number is stored as the operation number.
            fiscalPrinterInputData.setNumberOperation(settingsPrinterFiscalData.getNumberReceipt());
            fiscalPrinterInputData.setLastDateAndTime(settingsPrinterFiscalData.getTransactionDate());
            fiscalPrinterInputData.setNumberTerminal(settingsPrinterFiscalData.getTerminalNumber());
            fiscalPrinterInputData.setCodeAuthorization(settingsPrinterFiscalData.getAuthCode());
            fiscalPrinterInputData.setTypeCard(settingsPrinterFiscalData.getTypeCard());
            fiscalPrinterInputData.setNumberCard(settingsPrinterFiscalData.getPan());
            fiscalPrinterInputData.setNameClient(settingsPrinterFiscalData.getCardHolderName());
            // Transaction status and verification type use internal types, so each goes through
            // its Aisino converter, with a new converter instance created on every call.
            fiscalPrinterInputData.setTransactionStatusEnum(new InternalTransactionStatusConverterAisino().convert(settingsPrinterFiscalData
                    .getTransactionStatus()));
            fiscalPrinterInputData.setTypeVerification(new VerificationTypeConverterAisino().convert(settingsPrinterFiscalData
                    .getExternalVerificationType()));
            fiscalPrinterInputData.setCurrencyCode(currencyCode);
            // The operation type and transaction date are written a second time with the same
            // values as before, so these calls leave the object as it already was.
            fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
            fiscalPrinterInputData.setLastDateAndTime(settingsPrinterFiscalData.getTransactionDate());
        }
        return fiscalPrinterInputData;
    }

}
