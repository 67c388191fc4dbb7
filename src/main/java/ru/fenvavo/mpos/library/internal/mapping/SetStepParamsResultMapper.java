/*
 * Reduces an internal step-parameters result to a plain Result that holds only its result type and
 * description; any other data on the input is dropped.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.SetStepParamsResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Mapper for SetStepParams action
 */
public class SetStepParamsResultMapper implements Mapper<SetStepParamsResult, Result> {
    @Override
    public Result transform(SetStepParamsResult in) {
        return new Result(
                in.getResultType(),
                in.getDescription());
    }
}
