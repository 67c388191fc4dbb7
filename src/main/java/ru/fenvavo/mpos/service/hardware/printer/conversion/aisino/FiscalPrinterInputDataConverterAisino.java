/*
 * Assembles the printer library's input object from the application's fiscal print request,
 * handing each part to another converter in this package. Reconciliation data is converted first.
 * Next come operation type, cash flag and card interaction method when transaction data is
 * present, then goods, receipt information and the merchant and terminal settings. Receipt
 * information comes from the object given to the constructor, not from the request, so one
 * instance puts the same receipt details on every request it converts. Each optional section is
 * copied only when its source is non-null; otherwise the matching output fields stay unset.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.dto.ProductsAndTransactionData;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;

public class FiscalPrinterInputDataConverterAisino implements Converter<FiscalPrinterInputData, ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData> {

    /**
     * Receipt details kept for the life of the converter and converted again on every call. May be
     * null, in which case no information check data is set on the output.
     */
    private PrinterInformationCheck printerInformationCheck;

    public FiscalPrinterInputDataConverterAisino(PrinterInformationCheck printerInformationCheck) {
        this.printerInformationCheck = printerInformationCheck;
    }

    @Override
    public ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData convert(FiscalPrinterInputData in) {
        ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData fiscalPrinterInputData = new ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData();

        // Runs unconditionally, so the request itself must be non-null. A null reconciliation part
        // comes back as null from its converter and is stored as null.
        fiscalPrinterInputData.setReconciliationData(new InternalReconciliationDataConverterAisino().convert(in.getReconciliationData()));

        // Operation type, cash flag and interaction type all come from the transaction data, so
        // without it they keep the output object's defaults.
        if (in.getFiscalTransactionData() != null) {
            fiscalPrinterInputData.setPrinterOperationType(new InternalOperationTypeConverterAisino().convert(in.getFiscalTransactionData().getTransactionType()));
            fiscalPrinterInputData.setCash(in.getFiscalTransactionData().isCash());
            fiscalPrinterInputData.setInteractionType(new InteractionTypeConverterAisino().convert(in.getFiscalTransactionData().getCardMethod()));
        }
        // The goods converter returns null for null input, and the check below relies on that to
        // skip both the products field and the goods field.
        ProductsAndTransactionData productsAndTransactionData = new InternalProductAndTransactionDataConverterAisino().convert(in.getProductsAndTransactionData());
        InformationCheckData informationCheckData =  new InternalPrinterInformationCheckConverterAisino().convert(printerInformationCheck);
        SettingsPrinterFiscalData settingsPrinterFiscalData = in.getSettingsPrinterFiscalData();


        if (productsAndTransactionData != null) {
            fiscalPrinterInputData.setProductsAndTransactionData(productsAndTransactionData);
            // The goods list is also set on its own, read from the converted products object, so
            // both fields refer to the same list.
            fiscalPrinterInputData.setGoodsData(productsAndTransactionData.getArrayGoodsData());
        }

        if (informationCheckData != null) {
            fiscalPrinterInputData.setInformationCheckData(informationCheckData);
        }

        if (settingsPrinterFiscalData != null) {
            CurrencyCode currencyCode =  CurrencyCode.getEnumCode(settingsPrinterFiscalData.getCurrencyCode());

            fiscalPrinterInputData.setNameMerchant(settingsPrinterFiscalData.getMerchantName());
            fiscalPrinterInputData.setAddressMerchant(settingsPrinterFiscalData.getMerchantAddress());
            fiscalPrinterInputData.setFirmId(settingsPrinterFiscalData.getMerchantId());
            fiscalPrinterInputData.setFirmInn(settingsPrinterFiscalData.getMerchantInn());
            fiscalPrinterInputData.setFirmPhone(settingsPrinterFiscalData.getMerchantPhone());
            fiscalPrinterInputData.setRrn(settingsPrinterFiscalData.getRrn());
            fiscalPrinterInputData.setTerminalCapabilities(settingsPrinterFiscalData.getTerminalCapabilities());
            fiscalPrinterInputData.setTerminalVerificationResults(settingsPrinterFiscalData.getTerminalVerificationResults());
            fiscalPrinterInputData.setTransactionStatusInformation(settingsPrinterFiscalData.getTransactionStatusInformation());
            fiscalPrinterInputData.setHostResultCode(settingsPrinterFiscalData.getHostResultCode());
            fiscalPrinterInputData.setApplicationId(settingsPrinterFiscalData.getApplicationId());
            fiscalPrinterInputData.setApplicationLabel(settingsPrinterFiscalData.getApplicationLabel());
            fiscalPrinterInputData.setNameCashier(settingsPrinterFiscalData.getNameCashier());
            fiscalPrinterInputData.setTaxRate(settingsPrinterFiscalData.getTaxRate());
            fiscalPrinterInputData.setRegisterNumberKKT(settingsPrinterFiscalData.getRegisterNumberKKT());
            fiscalPrinterInputData.setFormOfTaxation(settingsPrinterFiscalData.getFormOfTaxation());
            fiscalPrinterInputData.setNumberShift(settingsPrinterFiscalData.getNumberShift());
            fiscalPrinterInputData.setSettlementAndCheckNumberForShift(settingsPrinterFiscalData.getSettlementAndCheckNumberForShift());
            fiscalPrinterInputData.setFactoryNumberKKT(settingsPrinterFiscalData.getFactoryNumberKKT());
            // The settings' receipt number is stored as the operation number; terminal number,
            // auth code, PAN and card holder name below are likewise moved to the library's field
            // names.
            fiscalPrinterInputData.setNumberOperation(settingsPrinterFiscalData.getNumberReceipt());
            fiscalPrinterInputData.setLastDateAndTime(settingsPrinterFiscalData.getTransactionDate());
            fiscalPrinterInputData.setNumberTerminal(settingsPrinterFiscalData.getTerminalNumber());
            fiscalPrinterInputData.setCodeAuthorization(settingsPrinterFiscalData.getAuthCode());
            fiscalPrinterInputData.setTypeCard(settingsPrinterFiscalData.getTypeCard());
            fiscalPrinterInputData.setNumberCard(settingsPrinterFiscalData.getPan());
            fiscalPrinterInputData.setNameClient(settingsPrinterFiscalData.getCardHolderName());
            // The status converter falls back to REFUSED and the verification converter to
            // NO_SIGN_NO_PIN, so both fields get a value whenever settings are present.
            fiscalPrinterInputData.setTransactionStatusEnum(new InternalTransactionStatusConverterAisino().convert(settingsPrinterFiscalData.getTransactionStatus()));
            fiscalPrinterInputData.setTypeVerification(new VerificationTypeConverterAisino().convert(settingsPrinterFiscalData.getExternalVerificationType()));
            fiscalPrinterInputData.setCurrencyCode(currencyCode);
            fiscalPrinterInputData.setLastDateAndTime(settingsPrinterFiscalData.getTransactionDate());
        }
        return fiscalPrinterInputData;
    }
}
