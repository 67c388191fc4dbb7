/*
 * Maps the app's TransactionStatus to the library's TransactionStatusEnum, where only APPROVED
 * maps to APPROVED.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.TransactionStatusEnum;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;

public class InternalTransactionStatusConverterAtol implements
                                                    Converter<TransactionStatus, TransactionStatusEnum> {

    @Override
    public TransactionStatusEnum convert(TransactionStatus transactionStatus) {
        // Null input and every status other than APPROVED become REFUSED, so a transaction is
        // reported approved only when its status is APPROVED.
        if (transactionStatus != null) {
            switch (transactionStatus) {
                case APPROVED:
                    return TransactionStatusEnum.APPROVED;
                case REFUSED:
                    return TransactionStatusEnum.REFUSED;
                default:
                    return TransactionStatusEnum.REFUSED;
            }
        } else {
            return TransactionStatusEnum.REFUSED;
        }
    }
}
