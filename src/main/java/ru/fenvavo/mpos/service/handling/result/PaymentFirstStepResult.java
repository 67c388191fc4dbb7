/*
 * Result of the first payment step, adding a workflow flag to the first-step transaction result.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class PaymentFirstStepResult extends TransactionFirstStepResult {

    private boolean workFlowPayment;

    public PaymentFirstStepResult(ResultType type, String error, String errorCode, boolean workFlowExist) {
        super(type, error, errorCode);
        // The flag is stored under a different name than the parameter, and isWorkFlowExisted
        // reads it back.
        this.workFlowPayment = workFlowExist;
    }

    public boolean isWorkFlowExisted() {
        return workFlowPayment;
    }
}
