/*
 * Copies the result type, description and result code of a workflow-parameters result into a new
 * Result for the client; nothing else is carried over.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.SendWorkFlowParametersResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Mapper for SendWorkFlowParameters action
 */
public class SendWorkFlowParametersResultMapper implements Mapper<SendWorkFlowParametersResult, Result> {

    @Override
    public Result transform(SendWorkFlowParametersResult in) {
        return new Result(
                in.getResultType(),
                in.getDescription(),
                in.getResultCode());
    }
}
