/*
 * Converts the transaction-side fiscal data into the printer package's class of the same name.
 * That shared name is why the target type is written with its full package.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.transactions.data.FiscalTransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class FiscalTransactionDataConverter
        implements Converter<FiscalTransactionData, ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalTransactionData> {
    @Override
    public ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalTransactionData convert(FiscalTransactionData in) {
        return in == null ? null :
                new ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalTransactionData
                        .Builder()
                        .fiscalPrinterOperationType(
                                new FiscalPrinterOperationTypeConverter().convert(in.getTransactionType())
                        )
                        .cardMethod(in.getCardMethod())
                        .cash(in.getTransactionMoneyInteractionType() == TransactionMoneyInteractionType.CASH)
                        .build();
    }
}
