/*
 * Sets the result code to "99" when a reconciliation reports success but the OTD value is null or
 * empty. The RRN is not checked. Non-success codes, commands that ValidationManager ignores and a
 * null builder leave everything unchanged.
 */
package m4bank.ru.icmplibrary.operation.strategy;

import m4bank.ru.icmplibrary.ValidationManager;
import m4bank.ru.icmplibrary.dto.TransactionResultData;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;

/**
 * Валидация операции сверки итогов и автоматической сверки итогов
 */
public class ReconciliationValidation implements ValidationTask {

    @Override
    public void validate(IcmpOperationType validationType, TransactionResultData.Builder transactionResultDataBuilder, String otd, String rrn, String resultCode) {
        if(!ValidationManager.ignoreCommand(validationType) && transactionResultDataBuilder != null){
            //Проверка на обязательность ОТД
            if((otd == null || otd.equals("")) && ValidationManager.isSuccessResultCode(resultCode)){
                transactionResultDataBuilder.resultCode("99");
            }
        }
    }
}
