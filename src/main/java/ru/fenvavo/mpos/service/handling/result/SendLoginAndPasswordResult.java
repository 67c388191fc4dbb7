/*
 * Carries a login or registration outcome back to callers, with or without a result code for
 * BaseResult. The work flow data may be null, and isWorkFlowExisted turns that case into false, so
 * callers can test for a follow-up flow without their own null check.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.WorkFlowData;

/**
 * Result of a login or registration; the work flow data tells whether a work flow must follow.
 */
public class SendLoginAndPasswordResult extends BaseResult {

    private final WorkFlowData workFlowData;

    public SendLoginAndPasswordResult(ResultType resultType, String description, WorkFlowData workFlowData) {
        super(resultType, description);
        this.workFlowData = workFlowData;
    }

    public SendLoginAndPasswordResult(ResultType resultType, String description, String resultCode, WorkFlowData workFlowData) {
        super(resultType, description, resultCode);
        this.workFlowData = workFlowData;
    }

    public WorkFlowData getWorkFlowData() {
        return workFlowData;
    }

    /**
     * Null data gives false; otherwise the data's own flag decides, so a present but empty work
     * flow also gives false.
     */
    public boolean isWorkFlowExisted() {
        return workFlowData != null && workFlowData.isWorkFlowExisted();
    }
}
