/*
 * Fills this printer library's FiscalPrinterInputData for one receipt from an operation type,
 * goods list, cash flag, and optional check information and settings. The static build method
 * copies fewer settings fields than the other builders and converts only the verification type.
 * The operation number, transaction status and time are fixed values or come from the clock rather
 * than from settings.
 */
package ru.fenvavo.mpos.service.hardware.printer.builder;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi.VerificationTypeConverterSunmi;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;
import ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterInputData;
import ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData;
import ru.fenvavo.sunmiv1printerlibrary.dto.InformationCheckData;
import ru.fenvavo.sunmiv1printerlibrary.enums.CurrencyCode;
import ru.fenvavo.sunmiv1printerlibrary.enums.PrinterOperationType;
import ru.fenvavo.sunmiv1printerlibrary.enums.TransactionStatusEnum;

public class FiscalPrinterInputDataBuilderSunmi {

    public static FiscalPrinterInputData build(PrinterOperationType printerOperationType,
                                               List<GoodsData> arrayGoodsData,
                                               boolean isCash,
                                               InformationCheckData informationCheckData,
                                               SettingsPrinterFiscalData settingsPrinterFiscalData) {
        FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputData();
        fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
        fiscalPrinterInputData.setGoodsData(arrayGoodsData);
        fiscalPrinterInputData.setCash(isCash);
        if (informationCheckData != null) {
            fiscalPrinterInputData.setInformationCheckData(informationCheckData);
        }
        // With null settings, none of the merchant, card, status, currency or time fields below
        // are written.
        if (settingsPrinterFiscalData != null) {
            CurrencyCode currencyCode = CurrencyCode.getEnumCode(settingsPrinterFiscalData.getCurrencyCode());
            fiscalPrinterInputData.setNameMerchant(settingsPrinterFiscalData.getMerchantName());
            fiscalPrinterInputData.setAdressMerchant(settingsPrinterFiscalData.getMerchantAddress());
            // The operation number is always the literal "00", whatever receipt number the
            // settings hold.
            fiscalPrinterInputData.setNumberOperation("00");
            fiscalPrinterInputData.setNumberTerminal(settingsPrinterFiscalData.getTerminalNumber());
            fiscalPrinterInputData.setCodeAutorization(settingsPrinterFiscalData.getAuthCode());
            fiscalPrinterInputData.setTypeCard(settingsPrinterFiscalData.getTypeCard());
            fiscalPrinterInputData.setNumberCard(settingsPrinterFiscalData.getPan());
            fiscalPrinterInputData.setNameClient(settingsPrinterFiscalData.getCardHolderName());
            // The status is APPROVED whenever settings are present; the transaction status in
            // settings is never read.
            fiscalPrinterInputData.setTransactionStatusEnum(TransactionStatusEnum.APPROVED);
            fiscalPrinterInputData.setTypeVerification(new VerificationTypeConverterSunmi().convert(settingsPrinterFiscalData
                    .getExternalVerificationType()));
            fiscalPrinterInputData.setCurrencyCode(currencyCode);
            fiscalPrinterInputData.setPrinterOperationType(printerOperationType);
            // The time stored is the moment build runs, not the settings' transaction date, so
            // rebuilding the same receipt later gives a later time.
            fiscalPrinterInputData.setLastDateAndTime(new Date());
        }
        return fiscalPrinterInputData;
    }

}
