/*
 * Maps the application's transaction status to the printer library's status enum, with APPROVED
 * and REFUSED mapped by name.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.TransactionStatusEnum;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;

public class InternalTransactionStatusConverterAisino implements Converter<TransactionStatus, TransactionStatusEnum> {
    @Override
    public TransactionStatusEnum convert(TransactionStatus transactionStatus) {
        // Null and any status other than the two listed fall through to the final return, so the
        // result is never null and defaults to REFUSED.
        if (transactionStatus != null) {
            switch (transactionStatus) {
                case APPROVED:
                    return TransactionStatusEnum.APPROVED;
                case REFUSED:
                    return TransactionStatusEnum.REFUSED;
                default:
                    break;
            }
        }
        return TransactionStatusEnum.REFUSED;
    }
}
