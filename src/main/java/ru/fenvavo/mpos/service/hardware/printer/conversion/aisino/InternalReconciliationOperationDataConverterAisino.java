/*
 * Converts one reconciliation operation from the application's model into the printer library's
 * builder-based object. Total amount, card number, currency, operation type and external terminal
 * id go to the builder's constructor. The remaining fields, from card type to merchant address,
 * are set through chained builder calls before build.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationOperationData;

public class InternalReconciliationOperationDataConverterAisino implements Converter<ReconciliationOperationData, ru.fenvavo.aisinoprinterlib.dto.ReconciliationOperationData>{
    @Override
    public ru.fenvavo.aisinoprinterlib.dto.ReconciliationOperationData convert(ReconciliationOperationData reconciliationOperationData) {
        // Null input returns null. For non-null input the currency code object must be set,
        // because its code is read before the enum lookup. Operation type may be null, in which
        // case the operation type converter returns null.
        return reconciliationOperationData == null ? null : new ru.fenvavo.aisinoprinterlib.dto.ReconciliationOperationData.Builder(
                reconciliationOperationData.getTotalAmount(),
                reconciliationOperationData.getCardNumber(),
                CurrencyCode.getEnumCode(
                        reconciliationOperationData.getCurrencyCode().getCodeCurrency()),
                new InternalOperationTypeConverterAisino().convert(reconciliationOperationData.getOperationType()),
                reconciliationOperationData.getExternalTerminalId()
        ).cardType(reconciliationOperationData.getCardType())
                .additionalSumm(reconciliationOperationData.getAdditionalSumm())
                .checkId(reconciliationOperationData.getCheckId())
                .date(reconciliationOperationData.getDate())
                .discount(reconciliationOperationData.getDiscount())
                .pbtSbt(reconciliationOperationData.isPbtSbt())
                .refNumber(reconciliationOperationData.getRefNumber())
                .time(reconciliationOperationData.getTime())
                .externalMerchantId(reconciliationOperationData.getExternalMerchantId())
                .authorizationCode(reconciliationOperationData.getAuthorizationCode())
                .externalMerchantName(reconciliationOperationData.getExternalMerchantName())
                .externalMerchantAdress(reconciliationOperationData.getExternalMerchantAdress())
                .build();
    }
}
