/*
 * Single-method contract for checking a terminal response: implementations get the operation type,
 * the result builder being filled, and the otd, rrn and result code strings.
 */
package m4bank.ru.icmplibrary.operation.strategy;

import m4bank.ru.icmplibrary.dto.TransactionResultData;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;

/**
 * Проверка обязательных полей ответа терминала
 */
public interface ValidationTask {

    void validate(IcmpOperationType validationType, TransactionResultData.Builder transactionResultDataBuilder, String otd, String rrn, String resultCode);
}
