/*
 * Builds the input object for the fiscal printer library imported here from an operation type,
 * products and transaction data, a cash flag, optional check information and optional fiscal
 * settings. The one static build method fills a new FiscalPrinterInputData in a fixed order. Base
 * operation and goods fields come first, then check information if present, then the settings
 * block. Inside that block, transaction status and verification type pass through converters
 * specific to this library. Unlike FiscalPrinterInputDataBuilderAisino, it takes no reconciliation
 * data, and every call returns a fresh object.
 */
package ru.fenvavo.mpos.service.hardware.printer.builder;

import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData;
import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;
import m4bank.ru.fiscalprinterlibrary.dto.ProductsAndTransactionData;
import m4bank.ru.fiscalprinterlibrary.enums.CurrencyCode;
import m4bank.ru.fiscalprinterlibrary.enums.PrinterOperationType;

import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.InternalTransactionStatusConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.VerificationTypeConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;

public class FiscalPrinterInputDataBuilderAtol {

    /**
     * productsAndTransactionData must not be null, because its goods list is read directly; a null
     * argument throws NullPointerException before any optional data is handled. Check information
     * and settings may be null.
     */
    public static FiscalPrinterInputData build(PrinterOperationType printerOperationType,
                                               ProductsAndTransactionData productsAndTransactionData,
                                               boolean isCash,
                                               InformationCheckData informationCheckData,
                                               SettingsPrinterFiscalData settingsPrinterFiscalData) {

        FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputData();

        fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
        fiscalPrinterInputData.setProductsAndTransactionData(productsAndTransactionData);
        // The goods list is copied out of the products object, so it appears both inside that
        // object and as a separate field.
        fiscalPrinterInputData.setGoodsData(productsAndTransactionData.getArrayGoodsData());
        fiscalPrinterInputData.setCash(isCash);

        if (informationCheckData != null) {
            fiscalPrinterInputData.setInformationCheckData(informationCheckData);
        }

        if (settingsPrinterFiscalData != null) {
            // The settings' currency code is turned into the library enum here and stored only at
            // the end of the block.
            CurrencyCode currencyCode = CurrencyCode.getEnumCode(settingsPrinterFiscalData.getCurrencyCode());

            fiscalPrinterInputData.setNameMerchant(settingsPrinterFiscalData.getMerchantName());
            fiscalPrinterInputData.setAddressMerchant(settingsPrinterFiscalData.getMerchantAddress());
            fiscalPrinterInputData.setFirmId(settingsPrinterFiscalData.getMerchantId());
            fiscalPrinterInputData.setFirmInn(settingsPrinterFiscalData.getMerchantInn());
            fiscalPrinterInputData.setFirmPhone(settingsPrinterFiscalData.getMerchantPhone());
            // RRN, terminal capabilities and verification results, status information, host result
            // code and application id and label are copied from settings unchanged.
            fiscalPrinterInputData.setRrn(settingsPrinterFiscalData.getRrn());
            fiscalPrinterInputData.setTerminalCapabilities(settingsPrinterFiscalData.getTerminalCapabilities());
            fiscalPrinterInputData.setTerminalVerificationResults(settingsPrinterFiscalData.getTerminalVerificationResults());
            fiscalPrinterInputData.setTransactionStatusInformation(settingsPrinterFiscalData.getTransactionStatusInformation());
            fiscalPrinterInputData.setHostResultCode(settingsPrinterFiscalData.getHostResultCode());
            fiscalPrinterInputData.setApplicationId(settingsPrinterFiscalData.getApplicationId());
            fiscalPrinterInputData.setApplicationLabel(settingsPrinterFiscalData.getApplicationLabel());


            // Register data (cashier, tax rate, register and factory numbers, taxation form, shift
            // number and per-shift counter) is taken straight from settings.
            fiscalPrinterInputData.setNameCashier(settingsPrinterFiscalData.getNameCashier());
            fiscalPrinterInputData.setTaxRate(settingsPrinterFiscalData.getTaxRate());
            fiscalPrinterInputData.setRegisterNumberKKT(settingsPrinterFiscalData.getRegisterNumberKKT());
            fiscalPrinterInputData.setFormOfTaxation(settingsPrinterFiscalData.getFormOfTaxation());
            fiscalPrinterInputData.setNumberShift(settingsPrinterFiscalData.getNumberShift());
            fiscalPrinterInputData.setSettlementAndCheckNumberForShift(settingsPrinterFiscalData
                    .getSettlementAndCheckNumberForShift());
            fiscalPrinterInputData.setFactoryNumberKKT(settingsPrinterFiscalData.getFactoryNumberKKT());

            // The receipt number from settings becomes the operation number, and the transaction
            // date is stored here and again at the end of the block.
            fiscalPrinterInputData.setNumberOperation(settingsPrinterFiscalData.getNumberReceipt());
            fiscalPrinterInputData.setLastDateAndTime(settingsPrinterFiscalData.getTransactionDate());
            fiscalPrinterInputData.setNumberTerminal(settingsPrinterFiscalData.getTerminalNumber());
            fiscalPrinterInputData.setCodeAuthorization(settingsPrinterFiscalData.getAuthCode());
            fiscalPrinterInputData.setTypeCard(settingsPrinterFiscalData.getTypeCard());
            fiscalPrinterInputData.setNumberCard(settingsPrinterFiscalData.getPan());
            fiscalPrinterInputData.setNameClient(settingsPrinterFiscalData.getCardHolderName());
            // Status and verification type are converted from internal types by fresh converter
            // instances on each call.
            fiscalPrinterInputData.setTransactionStatusEnum(new InternalTransactionStatusConverterAtol().convert(settingsPrinterFiscalData
                    .getTransactionStatus()));
            fiscalPrinterInputData.setTypeVerification(new VerificationTypeConverterAtol().convert(settingsPrinterFiscalData
                    .getExternalVerificationType()));
            fiscalPrinterInputData.setCurrencyCode(currencyCode);
            // This sets the same operation type and date already written, so the final values do
            // not change.
            fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
            fiscalPrinterInputData.setLastDateAndTime(settingsPrinterFiscalData.getTransactionDate());
        }
        return fiscalPrinterInputData;
    }

}
