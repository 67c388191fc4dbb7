/*
 * Chooses a validator by operation type and creates a new instance on each call.
 */
package m4bank.ru.icmplibrary.operation.strategy;

import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;

/**
 * Фабричный метод для выбора валидатора
 * */
public class ValidationFactoryMethod {

    public ValidationFactoryMethod(){
    }

    /**
     * REVERSAL_LAST gets the OTD-only reversal check, and both reconciliation types get the
     * OTD-only reconciliation check. Every other type, including plain REVERSAL and null, gets the
     * OTD-and-RRN transaction check, so the result is never null.
     */
    public ValidationTask getValidation(IcmpOperationType validationType){
        ValidationTask validationTask;
        if(validationType == IcmpOperationType.REVERSAL_LAST){
            validationTask = new ReversalValidation();
        }else
        if(validationType == IcmpOperationType.RECONCILIATION){
            validationTask = new ReconciliationValidation();
        }else
        if(validationType == IcmpOperationType.RECONCILIATION_NOT_CLOSE_DAY){
            validationTask = new ReconciliationValidation();
        }else{
            validationTask = new TransactionValidation();
        }
        return validationTask;
    }
}
