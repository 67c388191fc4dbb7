/*
 * Turns an operation type, goods list, cash flag, and optional check information and fiscal
 * settings into this printer library's FiscalPrinterInputData. The static build method writes the
 * operation, goods and cash fields first, then check information when supplied. It then copies
 * merchant, card-transaction and register fields from the settings. Transaction status and
 * verification type go through converters specific to this library, and the currency code goes
 * through the library enum's lookup. Each call builds a new object and keeps no state.
 */
package ru.fenvavo.mpos.service.hardware.printer.builder;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.InternalTransactionStatusConverterWangPos;
import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.VerificationTypeConverterWangPos;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;
import ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData;
import ru.fenvavo.wangposprinterlibrary.dto.GoodsData;
import ru.fenvavo.wangposprinterlibrary.dto.InformationCheckData;
import ru.fenvavo.wangposprinterlibrary.enums.CurrencyCode;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterOperationType;

public class FiscalPrinterInputDataBuilderWangPos {

    /**
     * Only check information and settings are null-checked; when either is missing, its fields are
     * simply not written. The goods list is taken as given rather than pulled out of a products
     * object.
     */
    public static FiscalPrinterInputData build(PrinterOperationType printerOperationType,
                                               List<GoodsData> goodsDataList,
                                               boolean payIsCash,
                                               InformationCheckData informationCheckData,
                                               SettingsPrinterFiscalData settingsPrinterFiscalData) {

        FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputData();
        fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
        fiscalPrinterInputData.setGoodsData(goodsDataList);
        fiscalPrinterInputData.setCash(payIsCash);
        if (informationCheckData != null) {
            fiscalPrinterInputData.setInformationCheckData(informationCheckData);
        }
        if (settingsPrinterFiscalData != null) {
            // The settings' currency code is mapped to the library enum before the copies and
            // stored at the end of the block.
            CurrencyCode currencyCode = CurrencyCode.getEnumCode(settingsPrinterFiscalData.getCurrencyCode());

            fiscalPrinterInputData.setNameMerchant(settingsPrinterFiscalData.getMerchantName());
            fiscalPrinterInputData.setAddressMerchant(settingsPrinterFiscalData.getMerchantAddress());
            fiscalPrinterInputData.setFirmId(settingsPrinterFiscalData.getMerchantId());
            fiscalPrinterInputData.setFirmInn(settingsPrinterFiscalData.getMerchantInn());
            fiscalPrinterInputData.setFirmPhone(settingsPrinterFiscalData.getMerchantPhone());
            // Card-transaction fields are copied unchanged; unlike the Aisino and Atol builders,
            // no application label is set here.
            fiscalPrinterInputData.setRrn(settingsPrinterFiscalData.getRrn());
            fiscalPrinterInputData.setTerminalCapabilities(settingsPrinterFiscalData.getTerminalCapabilities());
            fiscalPrinterInputData.setTerminalVerificationResults(settingsPrinterFiscalData.getTerminalVerificationResults());
            fiscalPrinterInputData.setTransactionStatusInformation(settingsPrinterFiscalData.getTransactionStatusInformation());
            fiscalPrinterInputData.setHostResultCode(settingsPrinterFiscalData.getHostResultCode());
            fiscalPrinterInputData.setApplicationId(settingsPrinterFiscalData.getApplicationId());

            // Cashier, tax rate, register and factory numbers, taxation form, shift number and
            // per-shift counter are taken directly from settings.
            fiscalPrinterInputData.setNameCashier(settingsPrinterFiscalData.getNameCashier());
            fiscalPrinterInputData.setTaxRate(settingsPrinterFiscalData.getTaxRate());
            fiscalPrinterInputData.setRegisterNumberKKT(settingsPrinterFiscalData.getRegisterNumberKKT());
            fiscalPrinterInputData.setFormOfTaxation(settingsPrinterFiscalData.getFormOfTaxation());
            fiscalPrinterInputData.setNumberShift(settingsPrinterFiscalData.getNumberShift());
            fiscalPrinterInputData.setSettlementAndCheckNumberForShift(settingsPrinterFiscalData
                    .getSettlementAndCheckNumberForShift());
            fiscalPrinterInputData.setFactoryNumberKKT(settingsPrinterFiscalData.getFactoryNumberKKT());

            // The receipt number becomes the operation number, and the transaction date is written
            // here and again at the end with the same value.
            fiscalPrinterInputData.setNumberOperation(settingsPrinterFiscalData.getNumberReceipt());
            fiscalPrinterInputData.setLastDateAndTime(settingsPrinterFiscalData.getTransactionDate());
            fiscalPrinterInputData.setNumberTerminal(settingsPrinterFiscalData.getTerminalNumber());
            fiscalPrinterInputData.setCodeAuthorization(settingsPrinterFiscalData.getAuthCode());
            fiscalPrinterInputData.setTypeCard(settingsPrinterFiscalData.getTypeCard());
            fiscalPrinterInputData.setNumberCard(settingsPrinterFiscalData.getPan());
            fiscalPrinterInputData.setNameClient(settingsPrinterFiscalData.getCardHolderName());
            // New converter instances translate the internal status and verification type on every
            // call.
            fiscalPrinterInputData.setTransactionStatusEnum(new InternalTransactionStatusConverterWangPos()
                    .convert(settingsPrinterFiscalData.getTransactionStatus()));
            fiscalPrinterInputData.setTypeVerification(new VerificationTypeConverterWangPos().convert(settingsPrinterFiscalData
                    .getExternalVerificationType()));
            fiscalPrinterInputData.setCurrencyCode(currencyCode);
            // This repeats the operation type and date already stored, so the result is unchanged
            // by these calls.
            fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
            fiscalPrinterInputData.setLastDateAndTime(settingsPrinterFiscalData.getTransactionDate());
        }
        return fiscalPrinterInputData;
    }

}
