/*
 * Default validator. A success result code becomes "99" when either OTD or RRN is null or empty,
 * so an OTD that is present with an RRN of "" still changes it.
 */
package m4bank.ru.icmplibrary.operation.strategy;

import m4bank.ru.icmplibrary.ValidationManager;
import m4bank.ru.icmplibrary.dto.TransactionResultData;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;

/**
 * Валидация операции возврат и покупка
 */
public class TransactionValidation implements ValidationTask{


    @Override
    public void validate(IcmpOperationType validationType, TransactionResultData.Builder transactionResultDataBuilder, String otd, String rrn, String resultCode) {
        // Ignored commands and a null builder skip the check. Non-success codes are never changed.
        if(!ValidationManager.ignoreCommand(validationType) && transactionResultDataBuilder != null){
            //Проверка на обязательность ОТД и РРН
            if((otd == null || otd.equals("") || rrn == null || rrn.equals("")) && ValidationManager.isSuccessResultCode(resultCode)){
                transactionResultDataBuilder.resultCode("99");
            }
        }
    }

}
