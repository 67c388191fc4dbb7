/*
 * Maps the application's transaction status to the WangPos library's status: APPROVED stays
 * approved, while REFUSED, any other constant and null all become refused.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.wangposprinterlibrary.enums.TransactionStatusEnum;

public class InternalTransactionStatusConverterWangPos
		implements Converter<TransactionStatus, TransactionStatusEnum> {

	@Override
	public TransactionStatusEnum convert(TransactionStatus transactionStatus) {
		// The null check keeps null out of the switch, which would otherwise throw
		// NullPointerException.
		if (transactionStatus != null) {
			switch (transactionStatus) {
			case APPROVED:
				return TransactionStatusEnum.APPROVED;
			case REFUSED:
				return TransactionStatusEnum.REFUSED;
			default:
				return TransactionStatusEnum.REFUSED;
			}
		} else
			return TransactionStatusEnum.REFUSED;
	}
}
